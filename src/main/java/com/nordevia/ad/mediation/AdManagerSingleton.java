/*
 * Interface each ad provider implements, with one load method per ad format; every method takes
 * the activity to show in, the slot and the caller's callback. Per AdCallback, only reward videos
 * call back with a reward.
 */
package com.nordevia.ad.mediation;

import android.app.Activity;

/**
 * An ad provider: loads and shows one ad of each kind for a slot.
 */
public interface AdManagerSingleton {

    void loadSplash(Activity activity, AdSlot slot, AdCallback callback);

    void loadBanner(Activity activity, AdSlot slot, AdCallback callback);

    void loadInterstitial(Activity activity, AdSlot slot, AdCallback callback);

    void loadFullVideo(Activity activity, AdSlot slot, AdCallback callback);

    void loadUnsupported(Activity activity, AdSlot slot, AdCallback callback);

    void loadRewardVideo(Activity activity, AdSlot slot, AdCallback callback);

    void loadTemplate(Activity activity, AdSlot slot, AdCallback callback);
}
