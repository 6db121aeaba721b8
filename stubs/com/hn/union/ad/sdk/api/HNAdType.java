// Stand-in for the HN union ad SDK (com.hn.union.ad.sdk): the ad kinds a slot can hold.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    SPLASH, BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED;

    public int getAdType() {
        return ordinal();
    }

    /** Full-screen kinds show in a dialog; banner and feed show as a view in the activity. */
    boolean isFullScreen() {
        return this != BANNER && this != FEED;
    }
}
