/*
 * Shows a splash ad through the union SDK's HNAd when AdManager.isShowAd() returns true, and
 * closes the activity once the ad is dismissed or fails. The listener only logs the other events.
 * If ads are off, the activity finishes before any ad object is built. The activity holds no state
 * of its own, so its lifetime is the ad's.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Shows one splash ad and finishes when it is dismissed or fails.
 */
public class GameSplashActivity extends Activity {
    private static final String TAG = "AdsManager-xNative";
    /** No splash slot id is given; any non-empty id serves the union SDK. */
    private static final String SPLASH_AD_ID = "splash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first so no HNAd is created when ads are disabled; the return stops onCreate
        // after finish() is called.
        if (!AdManager.isShowAd()) {
            finish();
            return;
        }
        new HNAd(this, new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                Log.i(TAG, "splash onAdFailed: " + error.toString());
                // Finishing here keeps a failed splash from leaving an empty activity on screen.
                finish();
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
                // Dismissal is the normal end of a shown splash; finishing returns to whatever
                // launched this activity.
                finish();
            }

            @Override
            public void onAdReward() {
            }
        }, HNAdType.SPLASH).showAd(SPLASH_AD_ID);
    }
}
