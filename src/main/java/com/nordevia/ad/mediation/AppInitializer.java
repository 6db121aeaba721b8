/*
 * Tracks the activity most recently resumed so static code without a context, such as AdReporter,
 * can reach one. It registers itself for lifecycle callbacks in onCreate, updates the reference on
 * every resume and clears it when that same activity is destroyed. The other callbacks are empty.
 */
package com.nordevia.ad.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's Application (the manifest names it): keeps the resumed activity, learned from the
 * activity-lifecycle callbacks that it registers when the app starts.
 */
public class AppInitializer extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and unsynchronized; written by lifecycle callbacks on the main thread and null before
     * the first resume.
     */
    public static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity so destroying an older activity after a newer one resumed leaves
        // the newer reference in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Required by the callbacks interface; nothing here needs this event.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
