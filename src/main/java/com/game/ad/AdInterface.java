/*
 * Wraps an ad library behind static calls. init registers the ad manager, starts an automatic
 * banner and, two seconds later, shows a splash ad and stamps showSplashTime. onPause and onResume
 * share isPause and that stamp, so an interstitial shows on return from background at most once
 * per 30 seconds. showInterstitial maps numeric ids to placement strings, and showRewardedVideo
 * passes the reward result to the main activity.
 */
package com.game.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.RewardCallback;
import com.visz.game.MainActivity;

public class AdInterface {
    private static Handler mHandler = new Handler();
    /**
     * Cycles between 0 and 1, so id 2 requests alternate between skipped and shown.
     */
    private static int showInterCount = 0;

    public static boolean isPause = false;
    /**
     * Starts at 0, so the first resume after a pause passes the 30 second check.
     */
    private static long showSplashTime = 0;
    public static void onPause() {
        isPause = true;
    }

    public static void onResume() {
        boolean isShowsplash = (System.currentTimeMillis() - showSplashTime) >= (30 * 1000);
        Log.i("xNative_CustomEvents", "------------------CustomEvents onResume isShowsplash " + isShowsplash);
        // A resume without an earlier onPause shows nothing, and so does a return 20 seconds after
        // the splash.
        if (isPause && isShowsplash) {
            showSplashTime = System.currentTimeMillis();
            com.evvario.ad.AdInterface.ShowInterstitial("3-2");
        }
        isPause = false;
    }

    public static void init(Activity activity) {

        AdManager.init(activity, new AdCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void showAdFail() {
            }
        });
        com.evvario.ad.AdInterface.autoShowBanner();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The time is stamped before the splash shows, so a resume within 30 seconds adds
                // no interstitial.
                showSplashTime = System.currentTimeMillis();
                AdManager.showSplash();
            }
        }, 2000);
    }

    public static void showInterstitial(int id) {
        Log.d("MetaAdApi", "showInterstitial " + id);
        // Ids other than 0, 1 and 2 show nothing.
        if (id == 0) {
            com.evvario.ad.AdInterface.ShowInterstitial("1");
        } else if (id == 1) {
            com.evvario.ad.AdInterface.ShowInterstitial("1-1");
        } else if (id == 2) {
            // only every second request of this kind shows an ad
            if (showInterCount < 1) {
                showInterCount++;
            } else {
                showInterCount = 0;
                com.evvario.ad.AdInterface.ShowInterstitial("2");
            }
        }
    }

    public static void showRewardedVideo() {//show reward ad
        Log.d("MetaAdApi", "showRewardedVideo ");
        com.evvario.ad.AdInterface.ShowRewardedVideo(new RewardCallback() {
            @Override
            public void onClose(boolean isRewarded) {
                MainActivity.mMainActivity.onRVComplete(isRewarded);
            }

            @Override
            public void onFail() {
                // A failed load is reported as not rewarded.
                MainActivity.mMainActivity.onRVComplete(false);
            }
        });
    }
}
