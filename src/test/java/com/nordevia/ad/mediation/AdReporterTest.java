/*
 * Checks that AdReporter counts shows and clicks per ad slot, and that PreferenceStore keeps
 * counts, limits, flags and a first-run mark in shared preferences keyed by slot keyword. Each
 * test builds a Robolectric activity to use as the context. Values are read back through the same
 * store they were written to. A null context or an empty keyword makes writes store nothing and
 * reads return their defaults.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// PreferenceStore's prefs name and key prefixes are hidden and blank: every key is the bare keyword,
// so a slot's shows, clicks and limit share one number, and its two flags one boolean.
@RunWith(RobolectricTestRunner.class)
public class AdReporterTest {
    private Activity context;

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsAndClicksAreCountedPerSlot() {
        // Three reports on slot a give 3 for both getTotal and getCount, while slot b, never
        // reported, stays at 0.
        AdReporter.getInstance().reportShow(1, "a", "");
        AdReporter.getInstance().reportShow(1, "a", "");
        AdReporter.getInstance().reportClick(1, "a", "");
        assertEquals(3, PreferenceStore.getTotal(context, "a"));
        assertEquals(3, PreferenceStore.getCount(context, "a"));
        assertEquals(0, PreferenceStore.getTotal(context, "b"));
        // Equal count and total give a ratio of 100.
        assertEquals(100f, PreferenceStore.getRatio(context, "a"), 0f);
        // isBelowLimit holds when the ratio is strictly under the given limit: 100 < 100 fails,
        // 100 < 101 passes.
        assertFalse(PreferenceStore.isBelowLimit(context, "a", 100));
        assertTrue(PreferenceStore.isBelowLimit(context, "a", 101));
    }

    @Test
    public void ratioIsZeroWithoutCounts() {
        // With no counts the ratio is 0 rather than a division by zero, so any positive limit is
        // above it and a limit of 0 is not.
        assertEquals(0f, PreferenceStore.getRatio(context, "c"), 0f);
        assertTrue(PreferenceStore.isBelowLimit(context, "c", 1));
        assertFalse(PreferenceStore.isBelowLimit(context, "c", 0));
    }

    @Test
    public void limitFlagsAndFirstRunKeepWhatWasSet() {
        // getLimit returns the given default until a limit is stored; 7 is then read back both by
        // getLimit and by getCount.
        assertEquals(4, PreferenceStore.getLimit(context, "l", 4));
        PreferenceStore.setLimit(context, "l", 7);
        assertEquals(7, PreferenceStore.getLimit(context, "l", 4));
        assertEquals(7, PreferenceStore.getCount(context, "l"));
        // Setting one flag true makes the other read true, and setting the secondary flag false
        // makes the first read false.
        PreferenceStore.setFlag(context, "f", true);
        assertTrue(PreferenceStore.getFlag(context, "f"));
        assertTrue(PreferenceStore.getSecondaryFlag(context, "f"));
        PreferenceStore.setSecondaryFlag(context, "f", false);
        assertFalse(PreferenceStore.getFlag(context, "f"));
        // isEnabled stays false until markFirstRun is called with a context.
        assertFalse(PreferenceStore.isEnabled(context));
        PreferenceStore.markFirstRun(context);
        assertTrue(PreferenceStore.isEnabled(context));
    }

    @Test
    public void noContextOrEmptyKeywordGivesTheDefaults() {
        // Each write here has a null context or an empty keyword and must store nothing; the reads
        // below check that every one kept its default.
        PreferenceStore.setLimit(null, "d", 1);
        PreferenceStore.setFlag(context, "", true);
        PreferenceStore.incrementCount(context, "");
        PreferenceStore.incrementCountOnce(null, "d");
        PreferenceStore.markFirstRun(null);
        assertEquals(0, PreferenceStore.getCount(null, "d") + PreferenceStore.getTotal(context, ""));
        assertEquals(0f, PreferenceStore.getRatio(null, "d"), 0f);
        assertEquals(5, PreferenceStore.getLimit(context, "", 5));
        assertFalse(PreferenceStore.getFlag(context, "") || PreferenceStore.getSecondaryFlag(null, "d"));
        assertFalse(PreferenceStore.isEnabled(null) || PreferenceStore.isEnabled(context));
        // setLimit with a null context left slot d unwritten, so its total is still 0.
        assertEquals(0, PreferenceStore.getTotal(context, "d"));
    }
}
