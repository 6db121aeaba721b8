/*
 * Checks that the launcher intent names MainActivity, and that starting the game leaves
 * MainActivity.mMainActivity set to the new activity and every listed ad slot field of AdManager
 * filled.
 */
package com.visz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherIntentStartsTheGameAndItsAdSlots() throws Exception {
        assertEquals(MainActivity.class.getName(), Game.launchIntent().getComponent().getClassName());
        // Game.start nulls these fields first, so a non-null value below was set by this start.
        MainActivity activity = Game.start("{\"AD_8\":1}");
        assertSame(activity, MainActivity.mMainActivity);
        for (String slot : new String[]{"bannerAd", "interstitialAd", "rewardVideoAd", "rewardVideoAd_2", "fullVideoAd", "feedAd", "feedAd_2", "iconfeedAd"}) {
            assertNotNull(slot, Game.field(slot));
        }
    }
}
