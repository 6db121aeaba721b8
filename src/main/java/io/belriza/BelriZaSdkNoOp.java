/*
 * Stands in for the SDK with methods that only write a debug log entry and return a fixed answer.
 * Each override calls android.util.Log.d with a tag and a message produced by
 * StringCipher.decrypt, then returns null, false, a constant or a placeholder object. No state is
 * kept between calls, so calls can come in any order, including after shutdown. Of the methods
 * returning AsyncFuture, only getAttribution, getTestGroupId and getUserId return a future; the
 * rest return null, so callers must check before calling get.
 */
package io.belriza;

import android.content.Intent;
import android.util.Log;

import com.StringCipher;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Subclass of BaseBelriZaSdk with no fields; apart from toPromise, every override ignores its
 * arguments.
 */
public class BelriZaSdkNoOp extends BaseBelriZaSdk {
    @Override
    public AsyncFuture<AttributionResponse> getAttribution() {
        // Both tag and message come from StringCipher.decrypt, and the same pattern repeats in
        // every override, so a change to the logging must be made in each method.
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // The future is already complete: both get overloads return a fresh
        // AttributionResponseNoOp at once without blocking, and the timeout arguments are ignored.
        return new AsyncFutureNoOp<AttributionResponse>() {
            @Override
            public AttributionResponse get() throws ExecutionException, InterruptedException {
                return new AttributionResponseNoOp();
            }

            @Override
            public AttributionResponse get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
                return new AttributionResponseNoOp();
            }
        };
    }

    @Override
    public PreliminaryRetargetingParameters getPreliminaryRetargetingParameters() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // Null rather than an empty object, so a caller that reads fields from the result throws
        // NullPointerException.
        return null;
    }

    @Override
    public AsyncFuture<RetargetingParameters> getRetargetingParameters() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // Unlike getAttribution, no future is returned, so a caller chaining get() on this result
        // throws NullPointerException.
        return null;
    }

    @Override
    public AsyncFuture<AdvertiserIdInfo> getAdvertiserIdInfo() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return null;
    }

    @Override
    public AsyncFuture<Void> publishEvent(PublishableUserEvent event) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // The event is neither stored nor passed anywhere.
        return null;
    }

    @Override
    public AsyncFuture<Integer> getTestGroupId() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // The test group is fixed at 1 for every call, with or without a timeout.
        return new AsyncFutureNoOp<Integer>() {
            @Override
            public Integer get() throws ExecutionException, InterruptedException {
                return 1;
            }

            @Override
            public Integer get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
                return 1;
            }
        };
    }

    @Override
    public AsyncFuture<String> getUserId() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return new AsyncFutureNoOp<String>() {
            @Override
            public String get() throws ExecutionException, InterruptedException {
                // The id is whatever StringCipher.decrypt returns here, computed again on each get
                // call.
                return StringCipher.decrypt(new byte[] {  }, "");
            }

            @Override
            public String get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
                return StringCipher.decrypt(new byte[] {  }, "");
            }
        };
    }

    @Override
    public AsyncFuture<Void> setCustomUserId(String customUserId) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // The custom id is discarded, so a later getUserId does not reflect it.
        return null;
    }

    @Override
    public Version getSdkVersion() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // Version is null here and in getAppVersionAtInstall, so callers must check before
        // comparing versions.
        return null;
    }

    @Override
    public Version getAppVersionAtInstall() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return null;
    }

    @Override
    public void shutdown() {
        // No resources are held, so calling shutdown repeatedly or before any other method changes
        // nothing.
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public void integrateWithAppLovin(AppLovinIntegrationType integrationType, String appLovinSdkKey) {
        // The integration type and key are ignored; nothing is registered.
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public AsyncFuture<Void> integrateWithAppLovin(AppLovinIntegrationType integrationType, UserIdSource userIdSource) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // The UserIdSource overload returns null instead of a future, unlike the void overload
        // above, which returns nothing.
        return null;
    }

    @Override
    public void integrateWithUnityAds() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public void integrateWithChartboost() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public void integrateWithAdColony() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public void integrateWithIronSource(String s) {
        // The argument s is ignored, as in every other integrate method.
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public AsyncFuture<Void> integrateWithIronSource(UserIdSource s) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return null;
    }

    @Override
    public AsyncFuture<Void> integrateWithFirebase() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return null;
    }

    @Override
    public AsyncFuture<String> createAffiliateLink(String adUnitId) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return null;
    }

    @Override
    public boolean forwardAdImpression(AdFormat adFormat, String adIdentifier, String mediationNetwork, String monetizationNetwork, String placement, String creativeIdentifier, String lineItemIdentifier, String countryCallingCode, Money revenue) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // Returns false for every call, whatever the ad format, identifiers or revenue.
        return false;
    }

    @Override
    public boolean forwardAdImpression(String monetizationNetwork, String mediationNetwork, String adUnit, String placement, String adIdentifier, String lineItemIdentifier, String creativeIdentifier, String adType, Money revenue) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public Subscription registerAttributionListener(AttributionListener attributionListener) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        // A new SubscriptionNoOp is returned on each call, and the listener is never kept, so it
        // is never invoked; the other register methods below behave the same way.
        return new SubscriptionNoOp();
    }

    @Override
    public Subscription registerDeepLinkListener(DeepLinkListener deepLinkListener) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return new SubscriptionNoOp();
    }

    @Override
    public Subscription registerPreliminaryRetargetingParametersListener(PreliminaryRetargetingParametersListener preliminaryRetargetingParametersListener) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return new SubscriptionNoOp();
    }

    @Override
    public Subscription registerRetargetingParametersListener(RetargetingParametersListener retargetingParametersListener) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
        return new SubscriptionNoOp();
    }

    @Override
    public void setAutomaticInAppPurchaseTracking(boolean enabled) {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public void installUncaughtExceptionHandler() {
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "")
        );
    }

    @Override
    public <V> void toPromise(Future<V> future, Promise<V> promise) {
        // The message appends the results of the two null checks between decrypted pieces, for
        // example a null future with a non-null promise adds true and then false.
        Log.d(
                StringCipher.decrypt(new byte[] {  }, ""),
                StringCipher.decrypt(new byte[] {  }, "") + (future == null) + StringCipher.decrypt(new byte[] {  }, "") + (promise == null)
        );

        // The future is never waited on; a non-null promise is resolved at once with a new
        // PromiseObject cast to V, while a null promise leaves the call with only the log entry.
        // The cast is unchecked, so a mismatch shows up only as a ClassCastException where the
        // caller uses the value as V.
        if (promise != null) {
            promise.resolve((V)new PromiseObject());
        }
    }
}
