package com.nordevia.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.api.HNAdType;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * AdManagerSingleton 的具体实现类，专门用于处理广告 SDK 的逻辑。
 */
public class XiaomiAdProvider implements AdManagerSingleton {

    public static final String STRING_1 = StringDecoder2.decode("", "");
    public static final String STRING_2 = StringDecoder2.decode("", "");
    public static final String STRING_3 = StringDecoder2.decode("", "");
    public static final String STRING_4 = StringDecoder2.decode("", "");
    public static final String STRING_5 = StringDecoder2.decode("", "");
    public static final String STRING_6 = StringDecoder2.decode("", "");
    /**
     * Created when the class is initialized; getInstance builds a new provider only if something
     * has set this public field to null.
     */
    public static AdManagerSingleton instance = new XiaomiAdProvider();
    /**
     * Host frame for template ads, built once by createTemplateContainer and then reused; it is
     * emptied on each reuse and after a template ad is clicked.
     */
    public FrameLayout templateFrame;
    /**
     * Host frame for banner ads, built once by createBannerContainer and then reused; it is
     * emptied on each reuse and after a banner is clicked.
     */
    public FrameLayout bannerFrame;
    /**
     * Full-screen RelativeLayout that parents the splash, banner and template frames. It must be
     * non-null before any create*Container call: otherwise their addView throws, the catch there
     * logs it, and the frame comes back unattached.
     */
    public ViewGroup containerGroup;
    /**
     * Each ad kind keeps its loader and its last delivered ad in a pair of fields. The ad field is
     * destroyed and cleared at the start of the next load of that kind, and banner and template
     * ads are also destroyed after a click.
     */
    public MMAdTemplate templateAdLoader;
    public MMTemplateAd templateAd;
    /**
     * Host frame for the splash, sized to fill containerGroup; created and reused by
     * createSplashContainer.
     */
    public FrameLayout splashFrame;
    /**
     * Holds the splash loader itself. The splash path has no separate ad object, because the SDK
     * draws into the container passed in the config.
     */
    public MMAdSplash splashAd;
    public MMAdBanner bannerAdLoader;
    public MMBannerAd bannerAd;
    public MMAdFullScreenInterstitial interstitialAdLoader;
    public MMFullScreenInterstitialAd interstitialAd;
    public MMAdFullScreenInterstitial fullVideoAdLoader;
    public MMFullScreenInterstitialAd fullVideoAd;
    public MMAdRewardVideo rewardVideoAdLoader;
    public MMRewardVideoAd rewardVideoAd;
    /**
     * Bound to the main looper, so the click teardown posted for banner and template ads runs on
     * the UI thread whatever thread delivers the SDK callback.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Static accessor for a provider's bannerFrame; it returns null until createBannerContainer
     * has run on that provider.
     */
    public static FrameLayout getBannerFrame(XiaomiAdProvider provider) {
        return provider.bannerFrame;
    }

    /**
     * Depth-first search by reference identity that returns true when target is anywhere below
     * parent; parent itself is not compared. For a tree decor → content → containerGroup, the loop
     * checks decor's children, recurses into content and finds containerGroup there. The cost
     * grows with the number of views in the tree.
     */
    public final boolean hasDescendantView(ViewGroup parent, View target) {
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            if (child == target) {
                return true;
            }
            // Recursion happens only into ViewGroup children, so a leaf view ends its branch; a
            // match deep in an early child returns at once without scanning later siblings.
            if (child instanceof ViewGroup && hasDescendantView((ViewGroup) child, target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds MATCH_PARENT × WRAP_CONTENT params of the parent's own layout type, pinned to the top
     * and to the left or right edge. It returns null when parent is null or is not a FrameLayout,
     * LinearLayout or RelativeLayout, so callers must handle a null result.
     */
    public ViewGroup.LayoutParams buildLayoutParams(ViewGroup parent, boolean alignRight) {
        ViewGroup.MarginLayoutParams params = null;
        if (parent == null) {
            return null;
        }
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With alignRight false this gives Gravity.TOP | Gravity.LEFT, and with true it gives
            // TOP | RIGHT; only the side changes.
            layoutParams.gravity = Gravity.TOP | (!alignRight ? Gravity.LEFT : Gravity.RIGHT);
            params = layoutParams;
        } else if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | (!alignRight ? Gravity.LEFT : Gravity.RIGHT);
            params = layoutParams;
        } else if (parent instanceof RelativeLayout) {
            // The parent's own params are cast to RelativeLayout.LayoutParams, so this branch
            // requires the parent itself to sit in a RelativeLayout. The rules added here place
            // that parent at the top, centered horizontally and aligned to the chosen side.
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            containerParams.addRule(alignRight ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            // The child gets the same top and side rules as the parent, so both line up on the
            // edge picked by alignRight.
            childParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            childParams.addRule(!alignRight ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            params = childParams;
        }
        return params;
    }

    /**
     * Returns the splash frame, full-screen inside containerGroup, creating it on first use and
     * otherwise emptying it. Any exception is logged and the frame is still returned. That frame
     * may be unattached, or null if construction itself failed.
     */
    public final ViewGroup createSplashContainer(Activity activity) {
        try {
            if (splashFrame == null) {
                splashFrame = new FrameLayout(activity);
            } else {
                // Removing earlier children keeps a previous splash from staying under the new one
                // in the same frame.
                splashFrame.removeAllViews();
                DebugLog.debug(StringDecoder2.decode("", ""));
            }
            // The background color is applied only when FlagChecker.enabled is true.
            // Color.parseColor throws IllegalArgumentException on a malformed string; the catch
            // below logs it, and the attach step that follows is then skipped.
            if (FlagChecker.enabled) {
                splashFrame.setBackgroundColor(Color.parseColor(StringDecoder2.decode("", "")));
            }
            // The frame is re-added when it is detached or sits under some other parent, for
            // example a containerGroup from an earlier activity.
            if (splashFrame.getParent() == null || containerGroup != splashFrame.getParent()) {
                // Detaching first is required because addView throws IllegalStateException for a
                // view that already has a parent.
                if (splashFrame.getParent() != null) {
                    ((ViewGroup) splashFrame.getParent()).removeView(splashFrame);
                }
                // MATCH_PARENT in both directions makes the splash cover the whole containerGroup,
                // which itself covers the activity content.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                containerGroup.addView(splashFrame, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.error(ex.toString());
        }
        return splashFrame;
    }

    /**
     * Creates containerGroup once and reattaches it whenever it is not found in the activity's
     * window. After switching activities, the group may still hang in the old activity's
     * hierarchy; it is then removed there and added to the new one. Errors are logged and
     * swallowed, leaving containerGroup possibly unattached.
     */
    public final void ensureAdContainer(Activity activity) {
        try {
            if (containerGroup == null) {
                containerGroup = new RelativeLayout(activity);
                // These initial params are replaced by the ones passed to addContentView below;
                // they only matter until the group is first attached.
                containerGroup.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (FlagChecker.enabled) {
                    containerGroup.setBackgroundColor(Color.parseColor(StringDecoder2.decode("", "")));
                }
                DebugLog.debug(StringDecoder2.decode("", ""));
            }
            // isViewAttached walks the activity's whole decor tree, so a group already added to
            // this activity is not added a second time.
            if (!isViewAttached(activity, containerGroup)) {
                DebugLog.debug(StringDecoder2.decode("", ""));
                if (containerGroup.getParent() != null) {
                    DebugLog.debug(StringDecoder2.decode("", ""));
                    ((ViewGroup) containerGroup.getParent()).removeView(containerGroup);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                DebugLog.debug(StringDecoder2.decode("", ""));
                // addContentView appends the group to the activity's content as a full-screen
                // layer drawn over the existing layout.
                activity.addContentView(containerGroup, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.error(ex.getMessage());
        }
    }

    /**
     * Requests a splash ad sized to the full display. The SDK renders it into the frame from
     * createSplashContainer, so no separate show call follows. The listener only logs, reports and
     * stamps the timer; the AdCallback is not used.
     */
    @Override
    public void loadSplash(Activity activity, AdSlot slot, AdCallback callback) {
        ensureAdContainer(activity);
        // Display metrics are physical pixels, so on a 1080×2400 screen the requested image is
        // 1080 wide and 2400 high.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = metrics.widthPixels;
        config.imageHeight = metrics.heightPixels;
        config.splashAdTimeOut = 6000;
        // The SDK activity, the container and the loader use AppInitializer.getCurrentActivity(),
        // while ensureAdContainer above used the passed activity; the splash appears inside
        // containerGroup wherever that group was attached.
        config.setSplashActivity(AppInitializer.getCurrentActivity());
        config.setSplashContainer(createSplashContainer(AppInitializer.getCurrentActivity()));
        splashAd = new MMAdSplash(AppInitializer.getCurrentActivity(), slot.getSlotId());
        // onCreate is called on the new loader before load, the order followed by every load
        // method here.
        splashAd.onCreate();
        splashAd.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // Dismiss and skip are only logged; the splash frame keeps its children until the
                // next createSplashContainer call empties it.
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
            }

            @Override
            public void onAdSkip() {
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
            }

            @Override
            public void onAdClicked() {
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                // Each report passes the ad type code, the slot id and the info that AdInfoBuilder
                // builds from the slot, the same three arguments used for shows.
                AdReporter.getInstance().reportClick(HNAdType.SPLASH.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
            }

            @Override
            public void onAdShow() {
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                AdReporter.getInstance().reportShow(HNAdType.SPLASH.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                // AdTimer.lastShowTime is a single static timestamp in epoch milliseconds shared
                // by every ad kind, so any timed show of any kind resets it.
                if (slot.isTimed()) {
                    AdTimer.lastShowTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onError(MMAdError error) {
                // A failed splash load is logged with the SDK error appended; nothing is retried
                // here.
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + error);
            }
        });
    }

    /**
     * Replaces any current banner with a new one, placed in the banner frame at the top-left of
     * containerGroup. Unlike the other kinds, the timed-slot stamp is taken as soon as an ad is
     * delivered, before show, not in onAdShow.
     */
    @Override
    public void loadBanner(Activity activity, AdSlot slot, AdCallback callback) {
        ensureAdContainer(activity);
        // The previous banner is destroyed and cleared first, so the loaded callback below finds
        // bannerAd null unless a new ad arrives.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        // Image and view sizes are fixed pixel values and do not follow the screen or the
        // orientation.
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 600;
        config.viewHeight = 90;
        // createBannerContainer empties the reused frame, so the old banner's views are removed
        // before the new one loads.
        config.setBannerContainer(createBannerContainer(AppInitializer.getCurrentActivity()));
        config.setBannerActivity(AppInitializer.getCurrentActivity());
        bannerAdLoader = new MMAdBanner(AppInitializer.getCurrentActivity(), slot.getSlotId());
        bannerAdLoader.onCreate();
        bannerAdLoader.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty list is only logged; with bannerAd cleared above, the null check
                // below then skips showing.
                if (ads == null || ads.size() <= 0) {
                    DebugLog.debug(StringDecoder2.decode("", "") + slot.getSlotId() + StringDecoder2.decode("", ""));
                } else {
                    bannerAd = ads.get(0);
                }
                if (bannerAd != null) {
                    // The timestamp is taken here, when the ad is delivered, so it is set even if
                    // rendering later fails.
                    if (slot.isTimed()) {
                        AdTimer.lastShowTime = System.currentTimeMillis();
                    }
                    // show draws into the container given in the config; render failures reach
                    // onAdRenderFail and are only logged.
                    bannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdRenderFail(int errCode, String errMsg) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + errCode + StringDecoder2.decode("", "") + errMsg);
                        }

                        @Override
                        public void onAdClicked() {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            AdReporter.getInstance().reportClick(HNAdType.BANNER.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                            // After a click the banner is destroyed and its frame emptied on the
                            // main thread, so one click removes the banner until the next
                            // loadBanner.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (bannerAd != null) {
                                        bannerAd.destroy();
                                        bannerAd = null;
                                    }
                                    if (bannerFrame != null) {
                                        bannerFrame.removeAllViews();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdDismissed() {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdShow() {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            AdReporter.getInstance().reportShow(HNAdType.BANNER.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                        }
                    });
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + error);
            }
        });
    }

    /**
     * Loads a full-screen interstitial and shows it as soon as it arrives. No container is
     * involved, so ensureAdContainer is not called. The previous ad is released with onDestroy,
     * which is this ad type's teardown call.
     */
    @Override
    public void loadInterstitial(Activity activity, AdSlot slot, AdCallback callback) {
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = 1080;
        config.imageHeight = 1920;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // The orientation follows the passed activity at load time: landscape requests
        // ORIENTATION_HORIZONTAL, anything else ORIENTATION_VERTICAL. The 1080×1920 sizes stay the
        // same in both cases.
        config.interstitialOrientation = PackageUtils.isLandscape(activity) ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        config.setInsertActivity(AppInitializer.getCurrentActivity());
        interstitialAdLoader = new MMAdFullScreenInterstitial(AppInitializer.getCurrentActivity(), slot.getSlotId());
        interstitialAdLoader.onCreate();
        interstitialAdLoader.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                // A null ad leaves interstitialAd as the value cleared above, so the block below
                // is skipped after logging.
                if (ad != null) {
                    interstitialAd = ad;
                } else {
                    DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                }
                if (interstitialAd != null) {
                    // The listener is set before showAd so that the show, click and close events
                    // of this display reach it.
                    interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + StringDecoder2.decode("", "") + errCode + StringDecoder2.decode("", "") + errMsg);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            AdReporter.getInstance().reportShow(HNAdType.INTERSTITIAL.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                            // For interstitials, the timed stamp is taken only once the SDK
                            // reports the ad as shown.
                            if (slot.isTimed()) {
                                AdTimer.lastShowTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            AdReporter.getInstance().reportClick(HNAdType.INTERSTITIAL.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }
                    });
                    // Shown on AppInitializer.getCurrentActivity(), which may differ from the
                    // activity used to choose the orientation.
                    interstitialAd.showAd(AppInitializer.getCurrentActivity());
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + error);
            }
        });
    }

    /**
     * Follows the same load-then-show flow as loadInterstitial with the same SDK classes and
     * config. Separate fields let a full-screen video and an interstitial be held at the same
     * time, and reports carry the FULLVIDEO type.
     */
    @Override
    public void loadFullVideo(Activity activity, AdSlot slot, AdCallback callback) {
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
            fullVideoAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = 1080;
        config.imageHeight = 1920;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // As in loadInterstitial, the orientation is read from the passed activity while the
        // loader and show use the current activity.
        config.interstitialOrientation = PackageUtils.isLandscape(activity) ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        config.setInsertActivity(AppInitializer.getCurrentActivity());
        fullVideoAdLoader = new MMAdFullScreenInterstitial(AppInitializer.getCurrentActivity(), slot.getSlotId());
        fullVideoAdLoader.onCreate();
        fullVideoAdLoader.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                if (ad != null) {
                    fullVideoAd = ad;
                } else {
                    DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                }
                if (fullVideoAd != null) {
                    fullVideoAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + StringDecoder2.decode("", "") + errCode + StringDecoder2.decode("", "") + errMsg);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            // The FULLVIDEO type code keeps these shows apart from interstitial
                            // shows in AdReporter, even though both use the same SDK ad class.
                            AdReporter.getInstance().reportShow(HNAdType.FULLVIDEO.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                            if (slot.isTimed()) {
                                AdTimer.lastShowTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            AdReporter.getInstance().reportClick(HNAdType.FULLVIDEO.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }
                    });
                    fullVideoAd.showAd(AppInitializer.getCurrentActivity());
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + error);
            }
        });
    }

    @Override
    public void loadUnsupported(Activity activity, AdSlot slot, AdCallback callback) {
        // Not handled by this provider.
    }

    /**
     * Loads and immediately shows a reward video. It is the only kind that reports back to the
     * caller: AdCallback.onAdReward fires when the SDK grants the reward. Other events are logged
     * or reported, and close or skip does not notify the callback.
     */
    @Override
    public void loadRewardVideo(Activity activity, AdSlot slot, AdCallback callback) {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        config.rewardCount = 5;
        // This path uses the passed activity for the config, the loader and showAd, rather than
        // AppInitializer.getCurrentActivity().
        config.setRewardVideoActivity(activity);
        rewardVideoAdLoader = new MMAdRewardVideo(activity, slot.getSlotId());
        rewardVideoAdLoader.onCreate();
        rewardVideoAdLoader.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                if (ad != null) {
                    rewardVideoAd = ad;
                } else {
                    DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                }
                if (rewardVideoAd != null) {
                    rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + error);
                        }

                        @Override
                        public void onAdShown(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            AdReporter.getInstance().reportShow(HNAdType.REWARDVIDEO.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                            if (slot.isTimed()) {
                                AdTimer.lastShowTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            AdReporter.getInstance().reportClick(HNAdType.REWARDVIDEO.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            // A null callback is allowed; the reward event is then only logged.
                            if (callback != null) {
                                callback.onAdReward();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd ad) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }
                    });
                    // The listener is attached before showAd, so the reward event of this display
                    // reaches the callback.
                    rewardVideoAd.showAd(activity);
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + error);
            }
        });
    }

    /**
     * Returns the template frame anchored top-right in containerGroup, creating it once and
     * emptying it on reuse. Its size depends on orientation. Like the other container helpers, it
     * needs containerGroup already set, and it logs and swallows any exception.
     */
    public final ViewGroup createTemplateContainer(Activity activity) {
        try {
            if (templateFrame == null) {
                templateFrame = new FrameLayout(activity);
            } else {
                templateFrame.removeAllViews();
                DebugLog.debug(StringDecoder2.decode("", ""));
            }
            if (FlagChecker.enabled) {
                templateFrame.setBackgroundColor(Color.parseColor(StringDecoder2.decode("", "")));
            }
            if (templateFrame.getParent() == null || containerGroup != templateFrame.getParent()) {
                if (templateFrame.getParent() != null) {
                    ((ViewGroup) templateFrame.getParent()).removeView(templateFrame);
                }
                // The starting size is full width with content height; the branches below replace
                // width, height or top margin from the screen size.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // Landscape uses half the width and a sixth of the height: on a 2400×1080 screen
                // the frame is 1200×180 at the top-right. Integer division truncates, so 1080/6
                // gives 180 and 1000/6 would give 166.
                if (PackageUtils.isLandscape(activity)) {
                    params.width = metrics.widthPixels / 2;
                    params.height = metrics.heightPixels / 6;
                } else {
                    // Portrait keeps the full width and sets both the top margin and the height to
                    // a twelfth of the screen height: on 1080×2400 the frame spans y 200 to 400
                    // below the top edge.
                    params.topMargin = metrics.heightPixels / 12;
                    params.height = metrics.heightPixels / 12;
                }
                containerGroup.addView(templateFrame, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.error(ex.toString());
        }
        return templateFrame;
    }

    /**
     * Returns the banner frame anchored top-left in containerGroup, with the same create, empty
     * and reattach steps as the template helper. In landscape the banner takes the left half and a
     * template the right half; in portrait the banner starts at the very top, while a template
     * starts a twelfth of the height down.
     */
    public final ViewGroup createBannerContainer(Activity activity) {
        try {
            if (bannerFrame == null) {
                bannerFrame = new FrameLayout(activity);
            } else {
                bannerFrame.removeAllViews();
                DebugLog.debug(StringDecoder2.decode("", ""));
            }
            if (FlagChecker.enabled) {
                bannerFrame.setBackgroundColor(Color.parseColor(StringDecoder2.decode("", "")));
            }
            if (bannerFrame.getParent() == null || containerGroup != bannerFrame.getParent()) {
                if (bannerFrame.getParent() != null) {
                    ((ViewGroup) bannerFrame.getParent()).removeView(bannerFrame);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // In landscape the banner frame gets half the width and a sixth of the height
                // (1200×180 on a 2400×1080 screen); in portrait it keeps MATCH_PARENT ×
                // WRAP_CONTENT with no margin.
                if (PackageUtils.isLandscape(activity)) {
                    params.width = metrics.widthPixels / 2;
                    params.height = metrics.heightPixels / 6;
                }
                containerGroup.addView(bannerFrame, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.error(ex.toString());
        }
        return bannerFrame;
    }

    /**
     * Synchronized, so concurrent callers share one instance even when the field has been reset to
     * null.
     */
    public static synchronized AdManagerSingleton getInstance() {
        if (instance == null) {
            instance = new XiaomiAdProvider();
        }
        return instance;
    }

    /**
     * Searches the whole window tree from the decor view, so the view counts as attached wherever
     * it sits under this activity's window, not only under the content view.
     */
    public boolean isViewAttached(Activity activity, View view) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        return hasDescendantView(root, view);
    }

    /**
     * Loads a template ad into the top-right template frame and shows the first one delivered;
     * reports use the FEED type. Like the banner, it is destroyed and its frame emptied after a
     * click. Unlike the other kinds, the config sets only image sizes and the container.
     */
    @Override
    public void loadTemplate(Activity activity, AdSlot slot, AdCallback callback) {
        ensureAdContainer(activity);
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        // ensureAdContainer has just run for this activity, so containerGroup exists when
        // createTemplateContainer adds the frame to it.
        config.setTemplateContainer(createTemplateContainer(activity));
        templateAdLoader = new MMAdTemplate(activity, slot.getSlotId());
        templateAdLoader.onCreate();
        templateAdLoader.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // Only the first template of the list is used; an empty or null list is logged
                // and, with templateAd cleared above, nothing is shown.
                if (ads != null && ads.size() > 0) {
                    templateAd = ads.get(0);
                } else {
                    DebugLog.debug(StringDecoder2.decode("", ""));
                }
                if (templateAd != null) {
                    templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            // The timed stamp for templates is taken when the ad reports it was
                            // shown, not when it was delivered.
                            AdReporter.getInstance().reportShow(HNAdType.FEED.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                            if (slot.isTimed()) {
                                AdTimer.lastShowTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onError(MMAdError error) {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")) + error);
                        }

                        @Override
                        public void onAdLoaded() {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdRenderFailed() {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                        }

                        @Override
                        public void onAdClicked() {
                            DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "")));
                            AdReporter.getInstance().reportClick(HNAdType.FEED.getAdType(), slot.getSlotId(), AdInfoBuilder.build(slot));
                            // The teardown posted to the main thread destroys the ad and empties
                            // the frame, so after a click no template stays visible until the next
                            // loadTemplate.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (templateAd != null) {
                                        templateAd.destroy();
                                        templateAd = null;
                                    }
                                    if (templateFrame != null) {
                                        templateFrame.removeAllViews();
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                DebugLog.debug(String.format(StringDecoder2.decode("", ""), slot.getSlotId(), StringDecoder2.decode("", "") + error));
            }
        });
    }
}
