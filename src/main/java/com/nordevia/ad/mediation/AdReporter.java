/*
 * Lazily created singleton that logs each show or click and bumps a per-slot counter in
 * PreferenceStore, using the resumed activity from AppInitializer as context.
 */
package com.nordevia.ad.mediation;

/**
 * Counts the shows and clicks of each slot through {@link PreferenceStore}.
 */
public class AdReporter {

    public static AdReporter instance;

    /**
     * Synchronized so two threads on first use cannot each create an instance.
     */
    public static synchronized AdReporter getInstance() {
        if (instance == null) {
            instance = new AdReporter();
        }
        return instance;
    }

    public void reportShow(int adType, String slotId, String info) {
        DebugLog.debug("show " + adType + " " + info);
        // Shows go through the once variant of the counter while clicks use the plain increment;
        // the context is null when no activity is resumed.
        PreferenceStore.incrementCountOnce(AppInitializer.getCurrentActivity(), slotId);
    }

    public void reportClick(int adType, String slotId, String info) {
        DebugLog.debug("click " + adType + " " + info);
        PreferenceStore.incrementCount(AppInitializer.getCurrentActivity(), slotId);
    }
}
