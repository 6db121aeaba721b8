/*
 * Keeps the latest lifecycle state of each activity reported by the Android application callbacks,
 * so other code can ask which activity is in the foreground. Every callback writes into a
 * weak-keyed map while holding the tracker's own lock. Resume and pause are also passed on to the
 * SDK from SdkHolder when one is set, after the lock is released. getResumedActivity reads the
 * same map under the same lock, and falls back to the last resumed activity.
 */
package io.belriza;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys let a finished activity be garbage collected even if onActivityDestroyed never
     * arrives; the map is only read or written inside synchronized (this)
     */
    private final Map<Activity, ActivityState> activityStates = new WeakHashMap<>();
    /**
     * Still points at the last resumed activity after the pause callback has overwritten its map
     * entry, without keeping that activity alive
     */
    private WeakReference<Activity> resumedActivityRef = null;

    private enum ActivityState {
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED
    }

    /**
     * The map may briefly hold two RESUMED entries, for example when one activity's pause arrives
     * after another's resume; WeakHashMap order is unspecified, so which one is returned is
     * arbitrary. The fallback may be a paused activity, or null once it has been collected
     */
    Activity getResumedActivity() {
        synchronized (this) {
            for (Map.Entry<Activity, ActivityState> entry : activityStates.entrySet()) {
                if (entry.getValue() == ActivityState.RESUMED) {
                    return entry.getKey();
                }
            }
            // No activity is resumed right now: fall back to the last one that was
            return resumedActivityRef != null ? resumedActivityRef.get() : null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            activityStates.put(activity, ActivityState.CREATED);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (this) {
            activityStates.put(activity, ActivityState.STARTED);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (this) {
            activityStates.put(activity, ActivityState.RESUMED);
            resumedActivityRef = new WeakReference<>(activity);
        }

        // The SDK is called outside the synchronized block, so SDK code never runs while this
        // tracker's lock is held
        BaseBelriZaSdk sdk = SdkHolder.getSdk();
        if (sdk != null) {
            sdk.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (this) {
            activityStates.put(activity, ActivityState.PAUSED);
        }

        BaseBelriZaSdk sdk = SdkHolder.getSdk();
        if (sdk != null) {
            sdk.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            activityStates.put(activity, ActivityState.STOPPED);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            activityStates.remove(activity);
        }
    }
}
