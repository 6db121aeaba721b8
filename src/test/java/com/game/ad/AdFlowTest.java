/*
 * Drives the game activity through its ad flows under Robolectric: start-up switches, splash and
 * banner, interstitials and the feeds after them, reward videos, the resume splash, banner, feed
 * and icon visibility, the ads-off state and the back-key quit flow. Each test starts the game
 * with a switches JSON through the shared Game helpers and advances the clock with idle. It then
 * checks dialogs, view boxes, AdManager flags read by reflection and MainActivity log lines.
 */
package com.game.ad;

import static com.visz.game.Game.box;
import static com.visz.game.Game.click;
import static com.visz.game.Game.exits;
import static com.visz.game.Game.field;
import static com.visz.game.Game.idle;
import static com.visz.game.Game.logs;
import static com.visz.game.Game.shown;
import static com.visz.game.Game.start;
import static com.visz.game.Game.visibleBoxes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.GameSplashActivity;
import com.hn.union.ad.sdk.api.HNAd;
import com.visz.game.Game;
import com.visz.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.game", "com.evvario"})
public class AdFlowTest {
    // The ad layer's log tag; start-up lines under it confirm the login and the switch loading.
    private static final String TAG = "AdsManager-xNative";

    @Test
    public void startReadsSwitchesShowsSplashThenBanner() throws Exception {
        MainActivity activity = start("{\"AD_8\":1}");
        assertTrue(logs(TAG).contains("login onSuccess "));
        assertTrue(logs(TAG).contains("requestCustomData onSuccess: {\"AD_8\":1}"));
        // The banner is hidden right after start and appears only after the splash is closed and
        // 18 s pass.
        assertEquals(View.GONE, box("BANNER").getVisibility());
        idle(2000);
        // By 2 s the reward video has loaded and the splash activity has been requested.
        assertTrue(((HNAd) field("rewardVideoAd")).isReady());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), splash.getComponent().getClassName());
        GameSplashActivity splashActivity = Robolectric.buildActivity(GameSplashActivity.class, splash).setup().get();
        // The splash activity stays open until its ad is closed, and then it finishes.
        assertFalse(splashActivity.isFinishing());
        click(shown("SPLASH"), "Close");
        assertTrue(splashActivity.isFinishing());
        idle(18000);
        assertEquals(View.VISIBLE, box("BANNER").getVisibility());
    }

    @Test
    public void withoutSwitchesFileTheAdsStayOff() throws Exception {
        // Null means no switches file; the fetch then fails and every ad call stays silent, even
        // after 20 s.
        start(null);
        assertTrue(logs(TAG).get(logs(TAG).size() - 1).startsWith("requestCustomData onFail: no custom data"));
        idle(20000);
        // Ids 0, 1 and 2 twice cover each interstitial path, including the second 2 that shows in
        // the feed test.
        for (int id : new int[]{0, 1, 2, 2}) AdInterface.showInterstitial(id);
        assertEquals(View.GONE, box("BANNER").getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void interstitialsAndTheFeedsAfterThem() throws Exception {
        start("{\"AD_8\":1,\"AD_0\":100,\"AD_1\":100,\"AD_2\":100}");
        idle(2000);
        // Interstitial 0 comes up as a full video.
        AdInterface.showInterstitial(0);
        click(shown("FULLVIDEO"), "Close");
        AdInterface.showInterstitial(1);
        // The feed is not up while the interstitial is, and appears once it closes.
        assertEquals(false, field("mFeedIsShow"));
        click(shown("INTERSTITIAL"), "Close");
        assertEquals(true, field("mFeedIsShow"));
        // Hides the feed so the next check starts from a cleared flag.
        com.evvario.ad.AdInterface.hideNative();
        AdInterface.showInterstitial(2);
        // The first interstitial 2 shows nothing and the second shows; after it closes, the second
        // feed is up and the first is not.
        assertNull(shown("INTERSTITIAL"));
        AdInterface.showInterstitial(2);
        click(shown("INTERSTITIAL"), "Close");
        assertEquals(Arrays.asList(false, true), Arrays.asList(field("mFeedIsShow"), field("mFeedIsShow2")));
        com.evvario.ad.AdInterface.hideNative();
        // Switches can be reloaded mid-test; with AD_3 at 2 and AD_6 at 100, interstitial 2 raises
        // the second feed instead of a dialog.
        com.evvario.ad.sdk.CustomEvents.initCustomEvents("{\"AD_8\":1,\"AD_3\":2,\"AD_6\":100}");
        AdInterface.showInterstitial(2);
        AdInterface.showInterstitial(2);
        assertEquals(true, field("mFeedIsShow2"));
        assertNull(shown("INTERSTITIAL"));
    }

    @Test
    public void rewardedVideoReportsWatchedClosedAndNotReady() throws Exception {
        start("{\"AD_8\":1}");
        // This call comes before any idle, so the video is not yet loaded and it reports false at
        // once.
        AdInterface.showRewardedVideo();
        // Waits past the 3-second gap before the next call.
        idle(3100);
        AdInterface.showRewardedVideo();
        click(shown("REWARDVIDEO"), "Close");
        idle(3100);
        AdInterface.showRewardedVideo();
        // Cancelling the dialog, unlike pressing Close, reports no reward.
        shown("REWARDVIDEO").cancel();
        // idle(0) runs the posted work that writes the log line.
        idle(0);
        assertEquals(Arrays.asList("onRVComplete isRewarded: false", "onRVComplete isRewarded: true",
                "onRVComplete isRewarded: false"), logs("MainActivity"));
    }

    @Test
    public void resumeShowsSplashAdAtMostOncePer30Seconds() throws Exception {
        MainActivity activity = start("{\"AD_8\":1,\"AD_4\":100}");
        idle(2000);
        // The start-up splash is drained here so it is not counted as a resume show.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        Game.controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After 30 s a resume opens the splash again, while 29 s after that one it is still
        // refused.
        idle(30000);
        Game.controller.pause().resume();
        assertEquals(GameSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle(29000);
        Game.controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerFeedsAndIconShowAndHide() throws Exception {
        start("{\"AD_8\":1,\"AD_5\":100}");
        com.evvario.ad.AdInterface.showBanner(0);
        assertEquals(View.VISIBLE, box("BANNER").getVisibility());
        // Clicking the banner hides it.
        box("BANNER").performClick();
        assertEquals(View.GONE, box("BANNER").getVisibility());
        com.evvario.ad.AdInterface.showBanner(0);
        com.evvario.ad.AdInterface.hideBanner();
        assertEquals(View.GONE, box("BANNER").getVisibility());
        com.evvario.ad.AdInterface.showNative("level");
        // showNative2 raises the second feed alongside the first.
        AdManager.showNative2(null);
        assertEquals(View.VISIBLE, box("FEED").getVisibility());
        // hideNative(2) clears only the second feed's flag, and hideNative(1) then hides the feed
        // box.
        AdManager.hideNative(2);
        assertEquals(Arrays.asList(true, false), Arrays.asList(field("mFeedIsShow"), field("mFeedIsShow2")));
        AdManager.hideNative(1);
        assertEquals(View.GONE, box("FEED").getVisibility());
        com.evvario.ad.AdInterface.showNative("level");
        AdManager.showNative2(null);
        // The no-argument hide clears both feeds at once.
        com.evvario.ad.AdInterface.hideNative();
        assertEquals(Arrays.asList(false, false), Arrays.asList(field("mFeedIsShow"), field("mFeedIsShow2")));
    }

    @Test
    public void inGameIconShowsHidesAndComesBackEvery45Seconds() throws Exception {
        start("{\"AD_8\":1,\"AD_5\":100}");
        // Counts visible feed boxes, since the icon is drawn in one.
        assertEquals(0, visibleBoxes("FEED"));
        com.evvario.ad.AdInterface.showInGameIconAd();
        assertEquals(1, visibleBoxes("FEED"));
        com.evvario.ad.AdInterface.hideIngameIconAd();
        assertEquals(0, visibleBoxes("FEED"));
        // autoIconAd brings the icon back on a timer: it is absent at 44 s and shown at 45 s.
        com.evvario.ad.AdInterface.autoIconAd();
        idle(44000);
        assertEquals(0, visibleBoxes("FEED"));
        idle(1000);
        assertEquals(1, visibleBoxes("FEED"));
    }

    @Test
    public void adsOffBlocksAllButTheRewardVideo() throws Exception {
        // There is no AD_8 here, though every other gate is at 100.
        MainActivity activity = start("{\"AD_0\":100,\"AD_1\":100,\"AD_4\":100,\"AD_5\":100,\"AD_6\":100}");
        idle(20000);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        // The splash activity finishes at once instead of showing an ad.
        assertTrue(Robolectric.buildActivity(GameSplashActivity.class, splash).setup().get().isFinishing());
        for (int id : new int[]{0, 1, 2, 2}) AdInterface.showInterstitial(id);
        com.evvario.ad.AdInterface.showBanner(0);
        com.evvario.ad.AdInterface.showNative("level");
        com.evvario.ad.AdInterface.showInGameIconAd();
        Game.controller.pause().resume();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The flags stay false, so nothing was drawn outside dialogs either.
        assertEquals(Arrays.asList(false, false, false), Arrays.asList(field("mBannerIsShow"), field("mFeedIsShow"), field("mInfeedIsShow")));
        // The reward video still shows, and it rewards on close.
        AdInterface.showRewardedVideo();
        click(shown("REWARDVIDEO"), "Close");
        assertEquals(Arrays.asList("onRVComplete isRewarded: true"), logs("MainActivity"));
    }

    // Sends a back press and runs the posted work, so the quit dialog is showing when this
    // returns.
    private static void backKey(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    @Test
    public void backKeyAsksToQuitCancelStaysQuitWithAdsOffExits() throws Exception {
        // Without AD_8 the back key still asks to quit; Cancel keeps the activity, and Quit
        // finishes it and exits.
        MainActivity activity = start("{\"AD_7\":100}");
        backKey(activity);
        click(shown("Quit"), "Cancel");
        assertFalse(activity.isFinishing());
        backKey(activity);
        assertTrue(exits(() -> click(shown("Quit"), "Quit")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitPlaysRewardVideo2FirstOnlyWhenAd7Passes() throws Exception {
        // With AD_7 at 0, Quit exits at once.
        MainActivity activity = start("{\"AD_8\":1,\"AD_7\":0}");
        backKey(activity);
        assertTrue(exits(() -> click(shown("Quit"), "Quit")));
        // Starting again gives a fresh activity with the new switches.
        activity = start("{\"AD_8\":1,\"AD_7\":100}");
        // The 2 s wait lets the ads load before the back press.
        idle(2000);
        backKey(activity);
        // With AD_7 at 100, Quit first shows a reward video, and the exit waits for its Close.
        assertFalse(exits(() -> click(shown("Quit"), "Quit")));
        assertFalse(activity.isFinishing());
        assertTrue(exits(() -> click(shown("REWARDVIDEO"), "Close")));
        assertTrue(activity.isFinishing());
    }
}
