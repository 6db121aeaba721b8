/*
 * Lists what an app can ask of the attribution SDK: attribution and retargeting data, identifiers,
 * event publishing, ad-network and analytics integrations, ad impression forwarding, listener
 * registration and purchase tracking. Most lookups return an AsyncFuture, so callers can block,
 * await from a coroutine or register a promise. Every registration returns a subscription.
 */
package io.belriza;

import android.content.Intent;

import java.util.concurrent.Future;

/**
 * The attribution SDK's public calls.
 */
public interface BelriZaSdk {
    AsyncFuture<AttributionResponse> getAttribution();

    PreliminaryRetargetingParameters getPreliminaryRetargetingParameters();

    AsyncFuture<RetargetingParameters> getRetargetingParameters();

    AsyncFuture<AdvertiserIdInfo> getAdvertiserIdInfo();

    AsyncFuture<Void> publishEvent(PublishableUserEvent event);

    AsyncFuture<Integer> getTestGroupId();

    AsyncFuture<String> getUserId();

    AsyncFuture<Void> setCustomUserId(String customUserId);

    Version getSdkVersion();

    Version getAppVersionAtInstall();

    void shutdown();

    void integrateWithAppLovin(AppLovinIntegrationType integrationType, String appLovinSdkKey);

    /**
     * The key form of this call returns nothing, while the user-id source form returns a future to
     * wait on; the IronSource pair below splits the same way.
     */
    AsyncFuture<Void> integrateWithAppLovin(AppLovinIntegrationType integrationType, UserIdSource userIdSource);

    void integrateWithUnityAds();

    void integrateWithChartboost();

    void integrateWithAdColony();

    void integrateWithIronSource(String s);

    AsyncFuture<Void> integrateWithIronSource(UserIdSource s);

    AsyncFuture<Void> integrateWithFirebase();

    AsyncFuture<String> createAffiliateLink(String adUnitId);

    /**
     * The two impression overloads take their string arguments in different orders, so positional
     * calls must follow the order of the overload actually chosen.
     */
    boolean forwardAdImpression(AdFormat adFormat, String adIdentifier, String mediationNetwork, String monetizationNetwork, String placement, String creativeIdentifier, String lineItemIdentifier, String countryCallingCode, Money revenue);

    /**
     * This form gives the ad type as a string instead of an AdFormat.
     */
    boolean forwardAdImpression(String monetizationNetwork, String mediationNetwork, String adUnit, String placement, String adIdentifier, String lineItemIdentifier, String creativeIdentifier, String adType, Money revenue);

    void onNewIntent(Intent intent);

    Subscription registerAttributionListener(AttributionListener attributionListener);

    Subscription registerDeepLinkListener(DeepLinkListener deepLinkListener);

    Subscription registerPreliminaryRetargetingParametersListener(PreliminaryRetargetingParametersListener preliminaryRetargetingParametersListener);

    Subscription registerRetargetingParametersListener(RetargetingParametersListener retargetingParametersListener);

    void setAutomaticInAppPurchaseTracking(boolean enabled);

    void installUncaughtExceptionHandler();

    <V> void toPromise(Future<V> future, Promise<V> promise);
}
