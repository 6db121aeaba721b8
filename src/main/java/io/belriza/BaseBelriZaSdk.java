/*
 * Each subclass registers itself with the holder from this constructor, so the holder always
 * points at the most recently constructed SDK.
 */
package io.belriza;

import android.app.Activity;

/**
 * The SDK behind the activity lifecycle tracker, the future adapters and the billing client.
 */
public abstract class BaseBelriZaSdk implements BelriZaSdk {
    protected BaseBelriZaSdk() {
        // This runs before the subclass constructor body, so the instance is registered before its
        // own fields are set.
        SdkHolder.setSdk(this);
    }

    /**
     * Called when an activity is resumed; the no-op SDK does nothing with it.
     */
    void onActivityResumed(Activity activity) {
    }

    /**
     * Called when an activity is paused; the no-op SDK does nothing with it.
     */
    void onActivityPaused(Activity activity) {
    }
}
