/*
 * Wraps a fixed set of ad slots (banner, interstitial, two rewarded videos, a full-screen video,
 * two feeds and an icon feed) as static HNAd instances that share one activity, one handler and a
 * group of static state flags. init stores the activity, builds every slot through initAd, logs
 * in, and requests remote custom data that CustomEvents turns into integer switches keyed AD_n.
 * Those switches later set show probabilities, cooldowns and the exit flow. The SDK listeners
 * write the flags (visibility, rewardAndFullVideoShow, isInterstitialAdShow, lastTime) that the
 * public show methods read before showing anything. Slots exist only after initAd has run; show
 * calls made earlier find null slots and either do nothing or report failure.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

public class AdManager {
    private static final String TAG = "AdsManager-xNative";
    /**
     * A single interstitial slot serves every interstitial id; showInterstitialAd passes the id on
     * each show, and this slot's listener branches on interstitialId to choose a follow-up.
     */
    private static HNAd interstitialAd = null;
    private static HNAd rewardVideoAd = null;
    private static HNAd rewardVideoAd_2 = null;
    private static HNAd bannerAd = null;
    private static HNAd bannerAd2 = null;
    private static HNAd fullVideoAd = null;
    private static HNAd feedAd = null;
    private static HNAd feedAd_2 = null;
    private static HNAd iconfeedAd = null;

    private static Activity mActivity;
    /**
     * Created when the class initializes, so it posts to the looper of whichever thread first
     * touches AdManager; the delayed video loads and the auto-interstitial timer run through it.
     */
    private static Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Mirrors the banner visibility last requested; setBannerShow uses it to drop repeated show
     * requests, and the banner's onAdReady reads it to decide whether to hide a freshly loaded
     * banner.
     */
    private static boolean mBannerIsShow = false;
    private static boolean mBannerIsShow2 = false;
    private static boolean mFeedIsShow = false;
    private static boolean mFeedIsShow2 = false;
    private static boolean mInfeedIsShow = false;
    /**
     * Time in milliseconds of the last accepted full-video request; 0 means none yet and always
     * passes the 3-second debounce.
     */
    private static long mFullVideoTime;
    /**
     * Per-slot equivalents of mFullVideoTime for the two rewarded videos, so each rewarded slot
     * keeps its own 3-second window.
     */
    private static long mRewardVideoTime, mRewardVideoTime2;
    /**
     * Set only by onAdReward and reset on show and dismiss, so onClose reports whether the reward
     * fired during the current showing.
     */
    private static boolean canReward = false;
    private static boolean canReward2 = false;

    /**
     * Holds the callback of the latest showRewardVideoAd call; each call replaces it, and
     * onAdDismissed clears it after calling onClose.
     */
    private static RewardCallback mRewardCallback = null;
    private static RewardCallback mRewardCallback2 = null;
    /**
     * True between onAdShow and onAdDismissed of either rewarded video or the full video; while it
     * is set, interstitial and full-video requests return at once.
     */
    private static boolean rewardAndFullVideoShow = false;
    private static boolean rewardAndFullVideoShow2 = false;
    /**
     * Set by interstitial onAdShow and cleared on failure or dismiss; showInterstitialAd refuses
     * to stack a second interstitial while it is true.
     */
    private static boolean isInterstitialAdShow;
    /**
     * Timestamp of the last interstitial, rewarded or full-video onAdShow; canShowInster2 measures
     * the interstitial cooldown from it, and 0 means nothing has been shown yet.
     */
    private static long lastTime = 0;

    /**
     * Caller callback for the first feed; it receives showAdFail only when the feed fails while it
     * is marked visible.
     */
    private static AdCallBack nativeAdCallBack = null;
    private static AdCallBack nativeAdCallBack2 = null;
    private static String cur_interstitial_id;

    /**
     * The same instance is posted by autoShowInterstitialAd and removed by stopAutoInterstitialAd,
     * so removeCallbacks can find every pending post of it.
     */
    private static Runnable run = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * AD_3 switch value in seconds, read on each autoShowInterstitialAd call.
     */
    private static int eventSwitchTime;


    /**
     * 初始化广告
     */
    public static void init(final Activity activity, final AdCallBack adCallBack) {
        // The activity is stored first because showSplash and autoShowBanner read mActivity, and
        // initAd, login and the custom-data request all start asynchronous work against it.
        mActivity = activity;
        initAd(activity);
        login(mActivity); //登录
        requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String powerInfo) {
                Log.i(TAG, "requestCustomData onSuccess: " + powerInfo);
                // CustomEvents is filled only on this success path, and adCallBack.onSuccess fires
                // after it, so AD_n switches read by the caller after onSuccess reflect the remote
                // data.
                CustomEvents.initCustomEvents(powerInfo);
                Log.i(TAG, "requestCustomData onSuccess AD_1 mSwitch: " + CustomEvents.getEventSwitch("AD_1") );
                adCallBack.onSuccess();
            }

            @Override
            public void onFail(String errMsg) {
                Log.i(TAG, "requestCustomData onFail: " + errMsg);
                // On failure CustomEvents is never initialized here, and the caller is notified
                // through showAdFail rather than a dedicated error method.
                adCallBack.showAdFail();
            }
        }); //请求自定义数据
        initTD();//初始化TD
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        // Thin pass-through so callers can re-request custom data with their own listener; nothing
        // here feeds the result into CustomEvents.
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    public static void showSplash() {
        // Does nothing until init has stored an activity; the splash activity is started on the UI
        // thread because this method may be called from any thread.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, GameSplashActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * 初始化广告
     */
    public static void initAd(final Activity activity) {
        // Each slot is built only while its field is null, so calling initAd again keeps the
        // existing instances and listeners. The banner is shown at once by loadBanner, and its
        // onAdReady then hides it unless a show was already requested.
        if (bannerAd == null) {
            bannerAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // When the banner becomes ready and mBannerIsShow is false, this calls
                    // setBannerShow(false), so a loaded banner stays hidden until showBanner is
                    // called.
                    if (!mBannerIsShow)
                        setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                    // A click hides the banner and clears its flag, so a later showBanner is
                    // needed to bring it back.
                    mBannerIsShow = false;
                    setBannerShow(false);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    mBannerIsShow = false;
                    setBannerShow(false);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
            loadBanner();
        }
        if (interstitialAd == null) {
            interstitialAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    isInterstitialAdShow = true;
                    // Stamping lastTime here starts the cooldown that canShowInster2 checks for
                    // the next interstitial with id 1000008185.
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    isInterstitialAdShow = false;
                    // interstitialId holds the id of the most recent showInterstitialAd call; when
                    // an interstitial with id 1000008185 fails, including when it was not ready,
                    // the second feed is shown instead.
                    if ("1000008185".equals(interstitialId)) { //插屏2
                        showNative2(null);
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");

                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isInterstitialAdShow = false;
                    // After an interstitial with id 1000008181 closes, the first feed is shown
                    // unconditionally; an interstitial with id 1000008185 instead rolls against
                    // the AD_2 switch below.
                    if ("1000008181".equals(interstitialId)) { //插屏1
                        showNative(null);
                    } else if ("1000008185".equals(interstitialId)) {//插屏2
                        // The value lies in [0, 100) and AD_2 acts as a percentage. With AD_2 =
                        // 30, a draw of 42.7 shows nothing and a draw of 12.5 shows the second
                        // feed.
                        double random = Math.random() * 100;
                        Log.i(TAG, "--CustomEvents AD_2>> 插屏2关闭展示信息流2概率");
                        int eventSwitch = CustomEvents.getEventSwitch("AD_2");
                        Log.i(TAG, "--CustomEvents AD_2: " + eventSwitch + "AD_2值为0时，不展信息流2");
                        // An AD_2 value of 0 turns the fallback off whatever the draw, and a value
                        // of 100 or more always passes the check below.
                        if (eventSwitch == 0) return;

                        Log.i(TAG, "--CustomEvents AD_2: " + eventSwitch + " 随机值：" + random);
                        if (eventSwitch < random) {
                            Log.i(TAG, "--CustomEvents 随机值 > AD_2, 不展示信息流2");
                            return;
                        }

                        Log.i(TAG, "--CustomEvents 随机值 <= AD_2," + "展示信息流2");
                        showNative2(null);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }
        if (rewardVideoAd == null) {
            // The rewarded slot is created now, but its first load waits 2 seconds on mHandler, as
            // do those of the second rewarded and the full-video slots.
            rewardVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    lastTime = System.currentTimeMillis();
                    // Setting the shared flag blocks interstitials and full videos for the whole
                    // showing; canReward is reset so that only an onAdReward during this showing
                    // counts.
                    rewardAndFullVideoShow = true;
                    canReward = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    // Unlike dismissal, failure leaves mRewardCallback and canReward untouched and
                    // does not reload the slot.
                    if (mRewardCallback != null) {
                        mRewardCallback.onFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if (mRewardCallback != null) {
                        // onClose receives whether onAdReward fired since onAdShow. The callback
                        // and flag are then cleared so the next show starts clean, and the slot
                        // reloads with its fixed id, not the id passed to showRewardVideoAd.
                        mRewardCallback.onClose(canReward);
                    }
                    mRewardCallback = null;
                    canReward = false;

                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd("1000008180");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    canReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            // The 2000 ms delay runs on mHandler's looper before the slot's first load.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd();
                }
            }, 2000);
        }

        if (rewardVideoAd_2 == null) {
            rewardVideoAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo_2 onAdShow");
                    lastTime = System.currentTimeMillis();
                    // Both rewarded slots write the same rewardAndFullVideoShow flag, so either
                    // video blocks interstitials and full videos while it plays.
                    rewardAndFullVideoShow = true;
                    canReward2 = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo_2 onAdFailed: " + error.toString());
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo_2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo_2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo_2 onAdDismissed");
                    // Dismissal clears the shared flag, hands canReward2 to the stored callback,
                    // then clears both and reloads with id 1000008187.
                    rewardAndFullVideoShow = false;
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onClose(canReward2);
                    }
                    mRewardCallback2 = null;
                    canReward2 = false;

                    if (rewardVideoAd_2 != null) {
                        rewardVideoAd_2.loadAd("1000008187");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo_2 onAdReward");
                    canReward2 = true;
                }
            }, HNAdType.REWARDVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd2();
                }
            }, 2000);
        }

        if (fullVideoAd == null) {
            // Full-video failures are only logged; the slot reloads only after a dismissal or
            // after a showFullVideoAd call finds it not ready.
            fullVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    rewardAndFullVideoShow = true;
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    // Reloading on dismissal keeps the next showFullVideoAd from finding the slot
                    // empty.
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd("1000008175");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullVideoAd();
                }
            }, 2000);
        }

        if (feedAd == null) {
            // loadFeedAd loads and shows this feed immediately; onAdReady then hides it unless
            // showNative already marked it visible.
            feedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                    // showAdFail is sent only if a caller callback exists and the feed is marked
                    // visible; feeds opened from interstitial listeners pass null, so they never
                    // report failure.
                    if (nativeAdCallBack != null && mFeedIsShow) {
                        nativeAdCallBack.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Example: showNative runs before the load completes, so mFeedIsShow is true
                    // and this branch leaves the feed visible; without that call the ready feed is
                    // hidden.
                    if (!mFeedIsShow) {
                        setFeedShow(mFeedIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd();
        }

        if (feedAd_2 == null) {
            // Second feed, wired like the first but with its own visibility flag and callback, so
            // the two can be shown and hidden separately.
            feedAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                    if (nativeAdCallBack2 != null && mFeedIsShow2) {
                        nativeAdCallBack2.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady mFeedIsShow2: " + mFeedIsShow2);
                    if (!mFeedIsShow2) {
                        setFeedShow2(mFeedIsShow2);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd2();
        }

        if (iconfeedAd == null) {
            // The icon slot is also of type FEED; it follows the same
            // load-show-then-hide-when-ready pattern, governed by mInfeedIsShow.
            iconfeedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "iconfeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "iconfeed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "iconfeed onAdReady");
                    if (!mInfeedIsShow) {
                        setInfeedShow(mInfeedIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "iconfeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "iconfeed onAdDismissed");
                    mInfeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "iconfeed onAdReward");
                }
            }, HNAdType.FEED);
            loadInfeedAd();
        }

    }

    public static void loadFeedAd2(){
        // loadAd and showAd are issued back to back with the same id; whether the feed stays
        // visible once ready depends on mFeedIsShow2.
        Log.i(TAG, "加载展示feed2广告----> 1000008184");
        if (feedAd_2 != null) {
            feedAd_2.loadAd("1000008184");
            feedAd_2.showAd("1000008184");
        }
    }

    public static void loadFeedAd(){
        Log.i(TAG, "加载并展示feed广告----> 1000008176");
        if (feedAd != null) {
            feedAd.loadAd("1000008176");
            feedAd.showAd("1000008176");
        }
    }

    public static void showNative(AdCallBack adCallBack) {
        // The callback, which may be null, replaces any earlier one, so only the latest caller
        // hears about a failure.
        nativeAdCallBack = adCallBack;
        setFeedShow(true);
    }

    public static void showNative2(AdCallBack adCallBack2) {
        nativeAdCallBack2 = adCallBack2;
        setFeedShow2(true);
    }

    public static void setFeedShow2(boolean feedShow2) {
        // The flag is updated even when the slot is null, so a later onAdReady still honours the
        // requested visibility.
        mFeedIsShow2 = feedShow2;
        if (feedAd_2 != null) {
            Log.i(TAG, "设置feed2广告Visibility：" + feedShow2);
            feedAd_2.setVisibility(feedShow2);
        }
    }

    public static void setFeedShow(boolean feedShow) {
        mFeedIsShow = feedShow;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + feedShow);
            feedAd.setVisibility(feedShow);
        }
    }

    public static void hideNative(int pos) {
        // pos 0 hides both feeds, 1 hides only the first, 2 hides only the second; any other value
        // does nothing.
        if (pos == 0) { //隐藏所有原生
            setFeedShow(false);
            setFeedShow2(false);
        } else if (pos == 1) { //隐藏feed1
            setFeedShow(false);
        } else if (pos == 2) { //隐藏feed2
            setFeedShow2(false);
        }
    }

    /**
     * 加载全屏视频广告
     */
    public static void loadFullVideoAd() {
        // Does nothing before initAd has created the slot.
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告----> 1000008175");
            fullVideoAd.loadAd("1000008175");
        }
    }

    public static void showFullVideoAd2() {

        // Applies the same guards as showFullVideoAd and stamps mFullVideoTime without touching
        // the ad slot, so a call uses up the current 3-second window.
        if (rewardAndFullVideoShow) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        boolean canShow = 0 == mFullVideoTime || currentTime - mFullVideoTime > 3 * 1000;
        if (canShow) {
            mFullVideoTime = currentTime;
        }

    }

    public static void showFullVideoAd() {
        if (rewardAndFullVideoShow) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: with mFullVideoTime at 10000, a call at 12500 gives 2500, which is not over
        // 3000, so it is ignored; a call at 13001 passes. The stamp is taken even when the ad then
        // turns out not ready.
        boolean canShow = 0 == mFullVideoTime || currentTime - mFullVideoTime > 3 * 1000;
        if (canShow) {
            mFullVideoTime = currentTime;
            if (fullVideoAd != null) {
                if (fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    fullVideoAd.showAd("1000008175");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // A not-ready slot only starts a load; the caller must ask again after the
                    // 3-second window to get a show.
                    fullVideoAd.loadAd("1000008175");
                }
            }
        }
    }


    /**
     * 加载激励广告
     */
    public static void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告----> 1000008180");
            rewardVideoAd.loadAd("1000008180");
        }
    }

    /**
     * 展示激励广告
     */
    public static void showRewardVideoAd(String id, RewardCallback rewardCallback) {
        // The callback is stored before the debounce check, so a call rejected within 3 seconds
        // still replaces the callback that an ongoing showing will report to, while neither of its
        // methods is called for the rejected request.
        mRewardCallback = rewardCallback;
        long currentTime = System.currentTimeMillis();
        boolean canShow = 0 == mRewardVideoTime || currentTime - mRewardVideoTime > 3 * 1000;
        if (canShow) {
            mRewardVideoTime = currentTime;
            if (rewardVideoAd != null) {
                if (rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    // Cleared again here, not only in onAdShow, so a reward left over from an
                    // earlier showing cannot leak into this one.
                    canReward = false;
                    rewardVideoAd.showAd(id);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    if (mRewardCallback != null) { //激励视频播放失败
                        // A not-ready slot fails at once through the callback and starts a load
                        // with the caller's id, so the caller can retry after the debounce window.
                        mRewardCallback.onFail();
                    }
                    rewardVideoAd.loadAd(id);
                }
            } else {
                if (mRewardCallback != null) { //激励视频播放失败
                    mRewardCallback.onFail();
                }
            }
        }

    }

    /**
     * 展示激励广告2
     */
    public static void showRewardVideoAd2(final String id, RewardCallback rewardCallback) {
        // Same flow as showRewardVideoAd, but with the second slot, its own callback, reward flag
        // and 3-second window.
        mRewardCallback2 = rewardCallback;
        long currentTime = System.currentTimeMillis();
        boolean canShow = 0 == mRewardVideoTime2 || currentTime - mRewardVideoTime2 > 3 * 1000;

        if (canShow) {
            mRewardVideoTime2 = currentTime;
            if (rewardVideoAd_2 != null) {
                if (rewardVideoAd_2.isReady()) {
                    Log.i(TAG, "展示激励视频2广告...");
                    canReward2 = false;
                    rewardVideoAd_2.showAd(id);
                } else {
                    Log.i(TAG, "reward video2 ad is not ready");
                    if (mRewardCallback2 != null) { //激励视频播放失败
                        mRewardCallback2.onFail();
                    }
                    rewardVideoAd_2.loadAd(id);
                }
            } else {
                if (mRewardCallback2 != null) { //激励视频播放失败
                    mRewardCallback2.onFail();
                }
            }
        }

    }

    public static void loadRewardVideoAd2() {
        if (rewardVideoAd_2 != null) {
            Log.i(TAG, "加载激励视频广告----> 1000008187");
            rewardVideoAd_2.loadAd("1000008187");
        }
    }

    public static void autoShowInterstitialAd() {
        eventSwitchTime = CustomEvents.getEventSwitch("AD_3");
        // Each call posts another run after AD_3 seconds, for example AD_3 = 45 gives 45000 ms;
        // repeated calls queue several posts until stopAutoInterstitialAd removes them all.
        mHandler.postDelayed(run, eventSwitchTime * 1000);
    }

    public static void stopAutoInterstitialAd() {
        mHandler.removeCallbacks(run);
    }

    public static boolean canShowInster2() {
        // Cooldown is AD_5 seconds since lastTime. Example: AD_5 = 30 and the last show 12 seconds
        // ago gives 12 < 30, so false; with lastTime still 0 the elapsed seconds are huge and it
        // returns true.
        int coolTime = CustomEvents.getEventSwitch("AD_5");
        long currentTime = System.currentTimeMillis();
        int roundTime = (int)((currentTime - lastTime) / 1000);
        Log.i(TAG, "--CustomEvents AD_4 >> 展示插屏冷时间默认30s coolTime："+ coolTime +" 当前冷却时间: "+ roundTime );
        return roundTime >= coolTime;
    }

    private static String interstitialId;

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(String id) {
        // The id is stored before any check, so the interstitial listener branches on the latest
        // requested id even when this request returns early.
        interstitialId = id;

        // Only id 1000008185 is held to the cooldown; any other id skips it.
        if (!canShowInster2() && id.equals("1000008185")) {
            Log.i(TAG, "--CustomEvents >> 插屏2或3时间未冷却。。。");
            return;
        }


        if (rewardAndFullVideoShow) {
            return;
        }

        if (isInterstitialAdShow) {
            return;
        }

        // showAd is called without an isReady check; a not-ready result arrives through
        // onAdFailed, which for id 1000008185 falls back to the second feed.
        if (interstitialAd != null) {
            Log.i(TAG, "加载并展示插屏---->");
            interstitialAd.showAd(id);
        } else if ("1000008185".equals(interstitialId)) {
            showNative2(null); //展示信息流2广告
        }
    }




    /**
     * 显示Banner广告
     */
    private static void autoShowBanner() {
        // The delayed show is posted from the UI thread, but the 30-second wait and
        // setBannerShow(true) run on mHandler's looper.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //延迟30s再展示
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 展示Banner广告
                        setBannerShow(true);
                    }
                }, 30 * 1000);
            }
        });
    }

    /**
     * 隐藏Banner广告
     */
    public static void hideBanner() {
        // Hides both banners, whereas showBanner shows only the first.
        setBannerShow(false);
        hideBanner2();
    }

    /**
     * 显示Banner广告
     */
    public static void showBanner() {
        setBannerShow(true);
    }
    /**
     * 隐藏Banner2广告
     */
    public static void hideBanner2() {
        setBannerShow2(false);
    }

    /**
     * 显示Banner2广告
     */
    public static void showBanner2() {
        setBannerShow2(true);
    }

    private static void loadBanner() {
        // The banner is shown right away; its onAdReady then hides it unless showBanner ran first,
        // so later visibility is controlled through setBannerShow.
        if (bannerAd != null) {
            Log.i(TAG, "加载并banner----> 1000008177");
            bannerAd.showAd("1000008177");
        }
    }

    private static void loadBanner2() {
        if (bannerAd != null) {
            Log.i(TAG, "加载并banner2----> 1000008177");
            bannerAd2.showAd("1000008177");
        }
    }

    public static void setBannerShow(boolean show) {
        // A banner that is already showing is not shown again; a hide always goes through.
        if (mBannerIsShow && show) { //Banner已经展示
            return;
        }
        // The flag is written before the null check, so a banner that becomes ready later still
        // follows the latest request.
        mBannerIsShow = show;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + show);
            bannerAd.setVisibility(show);
        }
    }


    public static void setBannerShow2(boolean show) {
        // Unlike setBannerShow there is no early return, so repeated show requests reach the slot
        // each time.
        mBannerIsShow2 = show;
        if (bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility：" + show);
            bannerAd2.setVisibility(show);
        }
    }




    public static void onPause() {
    }

    public static void onResume() {

    }

    public static long getLastTime(){
        // Returns 0 until an interstitial, rewarded or full video has reported onAdShow.
        return lastTime;
    }

    /*
    * 展示贴片
    * */
    public static void showIcon() {
        setInfeedShow(true);
    }
    /**
     * 加载并展示贴片广告
     */
    public static void loadInfeedAd() {
        if (iconfeedAd != null) {
            // Loads and shows the icon slot with its fixed id; onAdReady hides it again unless
            // showIcon was called first.
            Log.i(TAG, "加载并展示贴片----> 1000006274");
            iconfeedAd.loadAd("1000006274");
            iconfeedAd.showAd("1000006274");
        }
    }

    public static void setInfeedShow(boolean show) {
        // As with the feeds, the flag is kept even if the slot is null, for onAdReady to read
        // later.
        mInfeedIsShow = show;
        if (iconfeedAd != null) {
            Log.i(TAG, "设置infeedicon广告Visibility：" + show);
            iconfeedAd.setVisibility(show);
        }
    }

    /*
     * 隐藏贴片
     * */
    public static void hideIcon() {
        setInfeedShow(false);
    }


    public static void login(Activity activity) {
        // The login result is only logged; nothing in this class waits for it or changes behaviour
        // on failure.
        HNCUnionSDK.login(activity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    // AD_8 值为0时，除激励视频以外所有广告关
    public static boolean isShowAd() {
        // A value of 0 turns ads off; any other value, negative included, allows them. In this
        // class only exitGame reads it.
        int eventSwitch = CustomEvents.getEventSwitch("AD_8");
        Log.i(TAG, "--CustomEvents AD_8: " + eventSwitch + " AD_8值为0时，除激励视频以外所有广告关");
        return eventSwitch !=0;
    }

    public static void exitGame(Activity activity) {
        Log.i(TAG, "--CustomEvents exitGame");
        // The SDK quit dialog is opened on the UI thread; all exit decisions happen in onQuit.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
                    @Override
                    public void onQuit() {
                        // With AD_8 at 0 the game exits at once, skipping the exit video.
                        if (!isShowAd()) {
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                            return;
                        }
                        Log.i(TAG, "--CustomEvents exitGame AD_7退出游戏展示激励视频");
                        int eventSwitch = CustomEvents.getEventSwitch("AD_7");
                        Log.i(TAG, "--CustomEvents AD_7: " + eventSwitch + " AD_7值为0时，直接退出游戏");
                        double random = Math.random() * 100;
                        Log.i(TAG, "--CustomEvents AD_7: " + eventSwitch + " 随机值：" + random);
                        // AD_7 acts as a percentage: with AD_7 = 40, a draw of 55.1 exits directly
                        // and a draw of 20.3 plays the second rewarded video first; zero or
                        // negative values always exit.
                        if (eventSwitch <= 0 || random > eventSwitch) { //直接退出
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        } else {
                            Log.i(TAG, "--CustomEvents 随机值 <= AD_7 展示退出游戏激励视频");
                            // Both callbacks end the process, so the game exits whether the video
                            // closes or fails. If another second-slot request was accepted in the
                            // last 3 seconds, showRewardVideoAd2 calls neither callback and the
                            // game keeps running.
                            showRewardVideoAd2("1000008187", new RewardCallback() {
                                @Override
                                public void onClose(boolean canReward) {
                                    activity.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                    Log.i(TAG, "--CustomEvents onClose 展示退出游戏激励视频");
                                }

                                @Override
                                public void onFail() {
                                    activity.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                    Log.i(TAG, "--CustomEvents 随onFail机值 展示退出游戏激励视频");
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    private static void initTD() {
    }
}
