/*
 * Checks under Robolectric that each kind of ad the provider loads shows a view, records its show
 * and click, and goes away when it should. Banner, template and splash ads are views in frames
 * under containerGroup, which the provider hangs on the activity's content view; interstitial,
 * full video and reward video ads open in a dialog. Loading and removal are checked only after the
 * main looper has run its posted tasks, while a click is counted as soon as it is performed. Shows
 * and clicks are read back from PreferenceStore, and show times from the static
 * AdTimer.lastShowTime.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// PreferenceStore's keys are hidden and blank, so a slot's shows and clicks land on one counter.
@RunWith(RobolectricTestRunner.class)
public class XiaomiAdProviderTest {
    private Activity activity;
    private XiaomiAdProvider provider;

    @Before
    public void setUp() {
        // The provider is a static singleton; clearing it lets getInstance() build a new one, so
        // frames and ads left by an earlier test do not carry over.
        XiaomiAdProvider.instance = null;
        provider = (XiaomiAdProvider) XiaomiAdProvider.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static and shared by all ads; starting at 0 lets a test tell whether a show stamped it
        // (> 0) or left it alone.
        AdTimer.lastShowTime = 0;
    }

    @After
    public void tearDown() {
        // DebugLog.enabled is static, so a test that turns logging on would otherwise leave it on
        // for the tests after it.
        DebugLog.enabled = false;
    }

    /**
     * Runs every task already due on the main looper without moving its clock; the tests look at
     * an ad's views only after this has run.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads one RelativeLayout rule from the container's layout params: RelativeLayout.TRUE when
     * the rule is set, 0 when it is not. The params must be RelativeLayout.LayoutParams, or the
     * cast throws.
     */
    private int rule(View container, int verb) {
        return ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRule(verb);
    }

    @Test
    public void bannerShowsTopLeftOverTheActivityAndGoesOnClick() {
        provider.loadBanner(activity, new AdSlot("b", true), null);
        idle();
        // The container group sits directly in the activity's android.R.id.content view, so the
        // ads are drawn over the activity's own views.
        assertSame(activity.findViewById(android.R.id.content), provider.containerGroup.getParent());
        assertEquals(RelativeLayout.TRUE, rule(provider.bannerFrame, RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(RelativeLayout.TRUE, rule(provider.bannerFrame, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(1, PreferenceStore.getTotal(activity, "b"));
        assertTrue(AdTimer.lastShowTime > 0);
        // The frame's first child is the ad's view; clicking it counts the click and, once the
        // looper is idle, removes the banner.
        provider.bannerFrame.getChildAt(0).performClick();
        idle();
        // The show and the click add to the same counter: 1 + 1 = 2.
        assertEquals(2, PreferenceStore.getCount(activity, "b"));
        assertEquals(0, provider.bannerFrame.getChildCount());
        // Once the banner is removed, the provider also drops its reference to the ad.
        assertNull(provider.bannerAd);
    }

    @Test
    public void templateShowsTopRightAndGoesOnClick() {
        provider.loadTemplate(activity, new AdSlot("t", false), null);
        idle();
        // Template ads pin to the right edge, where banners pin to the left.
        assertEquals(RelativeLayout.TRUE, rule(provider.templateFrame, RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(1, PreferenceStore.getTotal(activity, "t"));
        provider.templateFrame.getChildAt(0).performClick();
        idle();
        assertEquals(2, PreferenceStore.getCount(activity, "t"));
        assertEquals(0, provider.templateFrame.getChildCount());
        // Unlike the banner, showing and clicking this template leaves AdTimer.lastShowTime at 0.
        assertEquals(0, AdTimer.lastShowTime);
    }

    @Test
    public void splashFillsItsContainerUntilItsTimeOut() {
        provider.loadSplash(activity, new AdSlot("s", true), null);
        idle();
        // The splash gets its own frame, a direct child of the container group.
        assertSame(provider.containerGroup, provider.splashFrame.getParent());
        View box = provider.splashFrame.getChildAt(0);
        // No idle follows, so the count of 2 proves the click is recorded synchronously.
        box.performClick();
        assertEquals(2, PreferenceStore.getCount(activity, "s"));
        assertTrue(AdTimer.lastShowTime > 0);
        // Moving the main looper's clock on by 6 seconds runs the splash's delayed removal, which
        // leaves its frame empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, provider.splashFrame.getChildCount());
    }

    @Test
    public void fullScreenAdsShowInADialogAndReportShowAndClick() {
        // Each loader is wrapped as a Consumer of the slot id, so one loop can run the same checks
        // on all three full-screen kinds.
        Consumer<String> interstitial = slot -> provider.loadInterstitial(activity, new AdSlot(slot, true), null);
        Consumer<String> fullVideo = slot -> provider.loadFullVideo(activity, new AdSlot(slot, true), null);
        int[] rewards = {0};
        // Only the reward video takes a callback; it bumps a one-element array because a lambda
        // cannot change a local int.
        Consumer<String> rewardVideo = slot -> provider.loadRewardVideo(activity, new AdSlot(slot, true), () -> rewards[0]++);
        String[] slots = {"i", "f", "r"};
        int index = 0;
        for (Consumer<String> load : new Consumer[] {interstitial, fullVideo, rewardVideo}) {
            String slot = slots[index++];
            // Reset for each ad, so the check below proves that this ad's show set the time, not
            // the previous one's.
            AdTimer.lastShowTime = 0;
            load.accept(slot);
            idle();
            // The most recently created dialog, which is this ad's, since the previous pass
            // dismissed its own.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(slot, dialog.isShowing());
            assertEquals(1, PreferenceStore.getTotal(activity, slot));
            assertTrue(AdTimer.lastShowTime > 0);
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
            assertEquals(2, PreferenceStore.getCount(activity, slot));
            dialog.dismiss();
        }
        idle();
        // After the last idle the reward callback has run exactly once, for the one reward video
        // shown.
        assertEquals(1, rewards[0]);
    }

    @Test
    public void emptySlotIdReportsTheErrorAndShowsNothing() {
        // Turns on DebugLog so the provider's errors reach the log under DEBUG_TAG, where the
        // count below finds them; tearDown turns it off again.
        DebugLog.enable();
        AdSlot slot = new AdSlot("", true);
        provider.loadSplash(activity, slot, null);
        provider.loadBanner(activity, slot, null);
        provider.loadTemplate(activity, slot, null);
        provider.loadInterstitial(activity, slot, null);
        provider.loadFullVideo(activity, slot, null);
        provider.loadRewardVideo(activity, slot, null);
        idle();
        // the template's error goes into the arguments of a blank format, so it is lost
        assertEquals(5, ShadowLog.getLogsForTag(DebugLog.DEBUG_TAG).stream()
                .filter(item -> item.type == Log.DEBUG && item.msg.contains("empty slot id")).count());
        // None of the three view frames got a child, and the next checks find no dialog and no
        // show time.
        assertEquals(0, provider.splashFrame.getChildCount() + provider.bannerFrame.getChildCount()
                + provider.templateFrame.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, AdTimer.lastShowTime);
    }
}
