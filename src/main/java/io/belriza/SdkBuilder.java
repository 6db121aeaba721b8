/*
 * Collects SDK settings through chained setters, each returning the builder, before build() gives
 * the SDK. The settings cover retry and refetch delays, inactivity and re-attribution time frames,
 * user ids, integrations, logging, the exception handler, tracking ids and a link shortener.
 */
package io.belriza;

/**
 * Sets up the attribution SDK; {@link #build()} gives the SDK.
 */
public interface SdkBuilder {
    BelriZaSdk build();

    SdkBuilder setAttributionRetryDelaySeconds(long seconds);

    SdkBuilder setAutomaticInAppPurchaseTracking(boolean enabled);

    SdkBuilder setCustomUserId(String customUserId);

    SdkBuilder setEnableBroadcastReceiver(boolean enabled);

    SdkBuilder setEnableFirebaseIntegration(boolean enabled);

    /**
     * There are two IronSource forms: one takes a user-id source, the other a fixed user id.
     */
    SdkBuilder setEnableIronSourceIntegration(boolean enabled, UserIdSource userIdSource);

    SdkBuilder setEnableIronSourceIntegration(boolean enabled, String userId);

    SdkBuilder setFirebaseAppInstanceId(String appInstanceId);

    SdkBuilder setInactivityTimeFrame(long timeFrame);

    SdkBuilder setInstallUncaughtExceptionHandler(boolean install);

    SdkBuilder setLogger(Logger logger);

    SdkBuilder setReAttributionTimeFrame(long timeFrame);

    SdkBuilder setReFetchReAttributionDelaySeconds(long seconds);

    SdkBuilder setTrackingId(String trackingId, String value);

    SdkBuilder setUrlShortener(UrlShortener urlShortener);
}
