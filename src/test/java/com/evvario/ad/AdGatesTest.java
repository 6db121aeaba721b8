/*
 * Checks the switches that gate each ad call: at value 0 no ad appears and at 100 one always does,
 * and the cool-downs between shows hold to the millisecond. Each gate check loads a switch set,
 * clears any feed or icon, and makes the call. A show is detected through new dialogs, a started
 * activity or the feed flags. The check then dismisses what came up and waits past the 3-second
 * gap between videos.
 */
package com.evvario.ad;

import static com.visz.game.Game.click;
import static com.visz.game.Game.field;
import static com.visz.game.Game.idle;
import static com.visz.game.Game.logs;
import static com.visz.game.Game.shown;
import static com.visz.game.Game.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.CustomEvents;
import com.visz.game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.game", "com.evvario"})
public class AdGatesTest {
    /** Sets the switches, makes the call and tells whether any ad came up. */
    private static boolean shows(String switches, Runnable call) throws Exception {
        // AD_8 at 1 is always added, since the flow tests show that without it only the reward
        // video appears; the caller's switches follow it.
        CustomEvents.initCustomEvents("{\"AD_8\":1," + switches + "}");
        // Hiding the feeds and the icon first resets their flags, so a flag left true by an
        // earlier call is not counted as a new show.
        AdManager.hideNative(0);
        AdManager.hideIcon();
        // Counts dialogs before the call, since Robolectric keeps every dialog shown so far.
        int dialogs = ShadowDialog.getShownDialogs().size();
        call.run();
        idle(0);
        // The non-short-circuit | evaluates every check, so the started-activity queue is always
        // drained and cannot leak into the next call.
        boolean shown = ShadowDialog.getShownDialogs().size() > dialogs
                | shadowOf(Game.controller.get()).getNextStartedActivity() != null
                | (boolean) field("mFeedIsShow") | (boolean) field("mFeedIsShow2") | (boolean) field("mInfeedIsShow");
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        // Waiting 3100 ms clears the 3-second gap between videos, so the repeats are not refused
        // by it.
        idle(3100);
        return shown;
    }

    /** Idles until the given time after an AdManager time stamp (the test clock is uptime). */
    private static void idleUntil(String stamp, long after) throws Exception {
        // Reads the stored time by reflection; for example, a stamp of 30500 with after 3000 and a
        // clock at 31000 idles 2500 ms.
        idle((long) field(stamp) + after - SystemClock.uptimeMillis());
    }

    @Test
    public void gatesNeverShowAtZeroAndAlwaysAtHundred() throws Exception {
        start("{\"AD_8\":1}");
        idle(2000);
        // The start-up splash activity, requested within 2 s, is drained so it is not counted as a
        // show by the first check.
        shadowOf(Game.controller.get()).getNextStartedActivity();
        // Pairs with calls by index; the two AD_5 entries gate the feed and the icon, and the last
        // entry pairs AD_3 at 2 with AD_6.
        String[] switches = {"\"AD_0\":%d", "\"AD_1\":%d", "\"AD_4\":%d", "\"AD_5\":%d", "\"AD_5\":%d", "\"AD_3\":2,\"AD_6\":%d"};
        Runnable[] calls = {() -> AdInterface.ShowInterstitial("1"), () -> AdInterface.ShowInterstitial("2"),
                () -> AdInterface.ShowInterstitial("3-2"), () -> AdInterface.showNative("level"),
                AdInterface::showInGameIconAd, () -> AdInterface.ShowInterstitial("2")};
        for (int value : new int[]{0, 100}) {
            for (int i = 0; i < calls.length; i++) {
                // Three repeats per case make a gate that shows only sometimes likely to fail.
                for (int repeat = 0; repeat < 3; repeat++) {
                    assertEquals(switches[i] + value, value == 100, shows(String.format(switches[i], value), calls[i]));
                }
            }
        }
        // With AD_3 at 3, interstitial 2 shows nothing even with AD_1 at 100.
        assertFalse(shows("\"AD_3\":3,\"AD_1\":100", () -> AdInterface.ShowInterstitial("2")));
    }

    @Test
    public void interstitial2CoolsDownAndVideosAre3SecondsApart() throws Exception {
        start("{\"AD_8\":1,\"AD_0\":100,\"AD_1\":100,\"AD_5\":30}");
        idle(30000); // the test clock starts near 0, the time that stands for no show yet
        AdInterface.ShowInterstitial("2");
        click(shown("INTERSTITIAL"), "Close");
        // Stops 1 ms short of 30 s past lastTime, where interstitial 2 must still be refused; 1 ms
        // later it shows.
        idleUntil("lastTime", 29999);
        AdInterface.ShowInterstitial("2");
        assertNull(shown("INTERSTITIAL"));
        idle(1);
        AdInterface.ShowInterstitial("2");
        click(shown("INTERSTITIAL"), "Close");
        // Interstitial 1-1 shows right after it, so that cool-down does not block it.
        AdInterface.ShowInterstitial("1-1");
        click(shown("INTERSTITIAL"), "Close");

        // Interstitial 1 comes up as a full video, and another within 3000 ms of mFullVideoTime is
        // refused.
        AdInterface.ShowInterstitial("1");
        click(shown("FULLVIDEO"), "Close");
        idleUntil("mFullVideoTime", 3000);
        AdInterface.ShowInterstitial("1");
        assertNull(shown("FULLVIDEO"));
        idle(1);
        AdInterface.ShowInterstitial("1");
        click(shown("FULLVIDEO"), "Close");

        // The reward video keeps its own 3000 ms gap in mRewardVideoTime.
        com.game.ad.AdInterface.showRewardedVideo();
        click(shown("REWARDVIDEO"), "Close");
        idleUntil("mRewardVideoTime", 3000);
        com.game.ad.AdInterface.showRewardedVideo();
        assertNull(shown("REWARDVIDEO"));
        idle(1);
        com.game.ad.AdInterface.showRewardedVideo();
        click(shown("REWARDVIDEO"), "Close");
        // Only the two closed reward videos log, both as rewarded; the refused call logs nothing.
        assertEquals(Collections.nCopies(2, "onRVComplete isRewarded: true"), logs("MainActivity"));
    }
}
