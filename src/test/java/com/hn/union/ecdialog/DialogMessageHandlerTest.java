/*
 * Checks, under Robolectric, that messages sent to Entry.handler turn the static texts set on
 * Entry into alert dialogs on the current activity. setUp fills Entry's shared static fields
 * before each test. Each test then sends a message code through send, which idles the main looper
 * and picks up the latest dialog the shadow recorded. Code 1 shows the notice, 2 a menu whose
 * choice reaches Entry.noticeCallback, and 4 age tips that close after a delay. A message sent
 * while Entry.activity is null still appears once an activity is set.
 */
package com.hn.union.ecdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogMessageHandlerTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Entry's fields are static and outlive a test, so every test starts by pointing them at a
        // fresh activity and the default notice texts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Entry.activity = activity;
        Entry.dialogTitle = "Notice";
        Entry.dialogMessage = "Server upkeep tonight";
        Entry.positiveText = "OK";
        Entry.negativeText = "Later";
    }

    /** Idles the main looper and gives the dialog on screen, if any. */
    private static AlertDialog shown(long idleMillis) {
        // The handler posts to the main looper, which Robolectric keeps paused, so nothing is
        // shown until it is idled; idleFor also moves the clock, so delayed posts due within
        // idleMillis run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The shadow keeps the last dialog even after it is dismissed, so the isShowing check is
        // what lets a test see that a dialog has closed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static AlertDialog send(int what) {
        Entry.handler.sendEmptyMessage(what);
        // Idling for 0 ms runs only the work that is due now, not anything the handler schedules
        // for later.
        return shown(0);
    }

    @Test
    public void noticeShowsTitleMessageAndButtons() {
        AlertDialog dialog = send(1);
        assertEquals("Notice", shadowOf(dialog).getTitle().toString());
        assertEquals("Server upkeep tonight", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void menuShowsItemsAndChoiceReachesCallback() {
        List<Integer> choices = new ArrayList<>();
        Entry.menuHeader = "Menu";
        Entry.menuItem1 = "Notice";
        Entry.menuItem2 = "Privacy";
        Entry.menuItem7 = "Age tips";
        Entry.noticeCallback = choices::add;
        AlertDialog dialog = send(2);
        assertEquals("Menu", shadowOf(dialog).getTitle().toString());
        List<String> items = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) items.add(item.toString());
        assertEquals(Arrays.asList("Notice", "Privacy", "Age tips"), items);
        // Clicking the third row, filled from menuItem7, hands 7 to noticeCallback, not the row
        // index 2.
        shadowOf(dialog).clickOnItem(2);
        assertEquals(Arrays.asList(7), choices);
    }

    @Test
    public void ageTipsShowTextsAndCloseAfterDelay() {
        Entry.ageTipsContent = "For ages 12+";
        Entry.ageTipsDetail = "Play in moderation";
        Entry.ageTipsDelaySeconds = 5;
        AlertDialog dialog = send(4);
        assertEquals("For ages 12+", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Play in moderation"));
        // With a delay of 5 seconds the dialog still shows after 4.9 s of idling, and 0.1 s more,
        // 5 s in all, closes it.
        assertEquals(dialog, shown(4900));
        assertNull(shown(100));
    }

    @Test
    public void messageBeforeActivityShowsOnceItIsSet() {
        Entry.activity = null;
        // With no activity nothing is shown, even after 2 s more; setting the activity and idling
        // 500 ms then brings up the notice, so the message is not dropped while the activity is
        // missing.
        assertNull(send(1));
        assertNull(shown(2000));
        Entry.activity = activity;
        assertEquals("Notice", shadowOf(shown(500)).getTitle().toString());
    }
}
