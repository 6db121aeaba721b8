/*
 * Gates the game's ad requests before passing them to AdManager. These cover interstitials,
 * full-screen video, splash, banner, native and icon ads. Most entry points first check
 * AdManager.isShowAd() and the noAds flag. Many then roll a percentage: a switch value from
 * CustomEvents is compared with Math.random() * 100, so a value of 0 never shows and 100 always
 * shows. Banner and icon ads repeat through one shared static Handler, where each runnable shows
 * once and then re-arms its own timer. UI work is posted through MainActivity.mMainActivity, which
 * must be non-null whenever those paths run.
 */
package com.evvario.ad;

import android.os.Handler;
import android.util.Log;

import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.CustomEvents;
import com.evvario.ad.sdk.RewardCallback;
import com.visz.game.MainActivity;

public class AdInterface {
    public static boolean isSlashInit;

    public static boolean isUnLockAll() {
        return unLockAll;
    }

    private static boolean unLockAll;

    private static boolean noAds;
    /**
     * The no-arg Handler binds to the Looper of the thread that first initializes this class, so
     * the banner and icon timers fire on that thread.
     */
    private static Handler mHandler = new Handler();
    private static int showInterCount = 0;
    private static int showInter2Timer = 0;
    public static final String TAG = "xNative_CustomEvents";
    private static Object lock = new Object();
    public static boolean isSuccess = false;

    /**
     * Shows the banner once and then re-arms the 20-second timer, so after the first
     * autoShowBanner call the banner is requested again every 20 s.
     */
    private static Runnable bannerRnnable = new Runnable() {
        @Override
        public void run() {
            showBanner(0);
            autoShowBanner();
        }
    };
    private static int bannerType = 0;

    /**
     * Dispatches on the type string; a type not listed below returns without showing anything.
     */
    public static void ShowInterstitial(String type) {
        if (!AdManager.isShowAd()) {
            return;
        }
        if(noAds){
            return;
        }
        Log.i(TAG, "ShowInterstitial type: " + type);
        if ("1".equals(type)) {
            // The ad shows only when the roll is at or under the switch value. For example, with
            // AD_0 = 30 a roll of 42.7 is skipped and a roll of 12.1 shows, which is about a 30%
            // chance.
            double random = Math.random() * 100;
            int adSwitch = CustomEvents.getEventSwitch("AD_0");
            Log.i(TAG, "--CustomEvents AD_0 >> 展示全屏视频的概率");
            Log.i(TAG, "--CustomEvents AD_0: " + adSwitch + " AD_0值为0时，不全屏视频");
            if (adSwitch == 0) return;
            Log.i(TAG, "--CustomEvents AD_0: " + adSwitch + " 随机值：" + random);
            if (random > adSwitch) {
                Log.i(TAG, "--CustomEvents 随机值 > AD_0 不展示全屏视频");
                return;
            }
            Log.i(TAG, "--CustomEvents 随机值 <=AD_0 展示全屏视频");
            AdManager.showFullVideoAd();
        } else if ("1-1".equals(type)) {
            AdManager.showInterstitialAd("1000008181");
        } else if ("2".equals(type)) {
            // AD_3 picks the route for type "2": a value of 2 diverts to the second native ad, 3
            // re-dispatches, and any other value falls through to the AD_1 roll.
            int ad3Switch = CustomEvents.getEventSwitch("AD_3");
            if (ad3Switch == 2) {
                showNative2();
                return;
            }
            if (ad3Switch == 3) {
                ShowInterstitial("0");
                return;
            }
            double random = Math.random() * 100;
            Log.i(TAG, "--CustomEvents AD_1 >> 插屏2广告展示概率");
            int adSwitch = CustomEvents.getEventSwitch("AD_1");
            Log.i(TAG, "--CustomEvents AD_1: " + adSwitch + " AD_1值为0时，不展示插屏");
            if (adSwitch == 0) return;
            Log.i(TAG, "--CustomEvents AD_1: " + adSwitch + " 随机值：" + random);
            if (random > adSwitch) {
                Log.i(TAG, "--CustomEvents 随机值 > AD_1, 不展示插屏");
                return;
            }
            // Counted only when the AD_1 roll passes, so skipped rolls leave the count unchanged.
            showInterCount++;
            Log.i(TAG, "--CustomEvents 随机值 <=AD_1,展示插屏");
            AdManager.showInterstitialAd("1000008185");
        } else if ("3-3".equals(type)) {
            AdManager.showInterstitialAd("1000008185");
        } else if ("3-2".equals(type)) {
            double random = Math.random() * 100;
            Log.i(TAG, "--CustomEvents AD_4 >> 挂起游戏返回到游戏后展示开屏广告的概率");
            int adSwitch = CustomEvents.getEventSwitch("AD_4");
            Log.i(TAG, "--CustomEvents AD_4: " + adSwitch + " AD_4值为0时，不展示开屏");
            if (adSwitch == 0) return;
            Log.i(TAG, "--CustomEvents AD_4: " + adSwitch + " 随机值：" + random);
            if (random > adSwitch) {
                Log.i(TAG, "--CustomEvents 随机值 > AD_4, 不展示开屏");
                return;
            }
            Log.i(TAG, "--CustomEvents 随机值 <= AD_4,展示开屏");
            // The splash is posted to the UI thread; if no activity is registered, it is silently
            // skipped.
            if (MainActivity.mMainActivity != null) {
                MainActivity.mMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.showSplash();
                    }
                });
            }
        }

    }

    /**
     * With noAds set, this returns true at once. Otherwise the ad request is only queued on the UI
     * thread, and the method returns isSuccess as it stands before that runnable has run; the
     * outcome reaches the caller through the callback.
     */
    public static boolean ShowRewardedVideo(RewardCallback callback) {
        if(noAds){
            return true;
        }
        MainActivity.mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showRewardVideoAd("1000008180", callback);
            }
        });
        return isSuccess;
    }

    interface RewardCallBack {
    }

    /**
     * Removing before posting keeps at most one pending banner runnable, so repeated calls restart
     * the 20 s countdown instead of stacking timers.
     */
    public static void autoShowBanner() {
        MainActivity.mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.removeCallbacks(bannerRnnable);
                mHandler.postDelayed(bannerRnnable, 20000);
            }
        });
    }

    public static void showBanner(int type) {
        // Recorded before the guards, so the type is stored even when the ad is suppressed.
        bannerType = type;
        if (!AdManager.isShowAd()) {
            return;
        }
        if(noAds){
            return;
        }
        AdManager.showBanner();
    }

    public static void hideBanner() {
        Log.i(TAG, "hideBanner");
        if(noAds){
            return;
        }
        // Hides both banner slots that AdManager exposes.
        AdManager.hideBanner();
        AdManager.hideBanner2();
    }

    /**
     * The where argument is only logged; it does not change which ad is shown.
     */
    public static void showNative(String where) {
        if (!AdManager.isShowAd()) {
            return;
        }
        if(noAds){
            return;
        }
        Log.i(TAG, "showNative " + where);

        showNative();
    }

    /**
     * Applies the AD_5 roll, then asks AdManager for a native ad with a null argument.
     */
    private static void showNative() {
        double random = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_5>> 信息流1广告展示概率");
        int adSwitch = CustomEvents.getEventSwitch("AD_5");
        Log.i(TAG, "--CustomEvents AD_5: " + adSwitch + "AD_5值为0时，不展信息流1");
        if (adSwitch == 0) return;
        Log.i(TAG, "--CustomEvents AD_5: " + adSwitch + " 随机值：" + random);
        if (random > adSwitch) {
            Log.i(TAG, "--CustomEvents 随机值 > AD_5, 不展示信息流1");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= AD_5,展示信息流1");
        AdManager.showNative(null);
    }

    /**
     * Applies the AD_6 roll; the callback bodies are empty, so success or failure of the second
     * native ad has no effect here.
     */
    private static void showNative2() {
        double random = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_6 >> 信息流2广告展示概率");
        int adSwitch = CustomEvents.getEventSwitch("AD_6");
        Log.i(TAG, "--CustomEvents AD_6: " + adSwitch + " AD_6值为0时，不展信息流2");
        if (adSwitch == 0) return;
        Log.i(TAG, "--CustomEvents AD_6: " + adSwitch + " 随机值：" + random);
        if (random > adSwitch) {
            Log.i(TAG, "--CustomEvents 随机值 > AD_6, 不展示信息流2");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= AD_6,展示信息流2");
        AdManager.showNative2(new AdCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void showAdFail() {

            }
        });
    }

    public static void hideNative() {
        if(noAds){
            return;
        }
        AdManager.hideNative(0);
    }

    /**
     * Uses the same remove-then-post pattern as autoShowBanner, with a 45 s period driving
     * iconRnnable.
     */
    public static void autoIconAd() {
        MainActivity.mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.removeCallbacks(iconRnnable);
                mHandler.postDelayed(iconRnnable, 45000);
            }
        });
    }

    private static Runnable iconRnnable = new Runnable() {
        @Override
        public void run() {
            showInGameIconAd();
            autoIconAd();
        }
    };

    /**
     * Shares the AD_5 switch with showNative, so one remote value sets both odds. Here noAds is
     * checked only after the roll.
     */
    public static void showInGameIconAd() {
        if (!AdManager.isShowAd()) {
            return;
        }
        double random = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_5 >> 信息流icon展示概率");
        int adSwitch = CustomEvents.getEventSwitch("AD_5");
        Log.i(TAG, "--CustomEvents AD_5: " + adSwitch + " AD_5值为0时，不展信息流2");
        if (adSwitch == 0) return;
        Log.i(TAG, "--CustomEvents AD_5: " + adSwitch + " 随机值：" + random);
        if (random > adSwitch) {
            Log.i(TAG, "--CustomEvents 随机值 > AD_5, 不展示信息流2");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= AD_5,展示信息流2");
        if(noAds){
            return;
        }
        Log.i(TAG, "showInGameIconAd");
        AdManager.showIcon();
    }

    public static void hideIngameIconAd() {
        if(noAds){
            return;
        }
        Log.i(TAG, "hideIngameIconAd");
        AdManager.hideIcon();
    }

}
