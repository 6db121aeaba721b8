/*
 * Helps the game's Robolectric tests start MainActivity from a clean slate and look into what it
 * shows. start() resets the static fields of the ad classes by reflection, points the
 * hn.custom.data system property at a temp file holding the switches, then sets up the activity
 * and keeps its controller in a static field. box and visibleBoxes search that activity's window,
 * and shown and click search the latest dialog's window, for text views whose text matches
 * exactly, so start must run first. exits traps System.exit with a temporary SecurityManager and
 * then restores the previous one.
 */
package com.visz.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.CustomEvents;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test help: starts the game from its launcher intent with fresh ad state and a switches file. */
public class Game {
    /**
     * Set by start(); box and visibleBoxes read it, so calling them before start fails on null.
     */
    public static ActivityController<MainActivity> controller;

    public static Intent launchIntent() {
        // Robolectric's package manager answers from the manifest and gives null when the package
        // has no launcher activity.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brarenex.tlcjh");
    }

    /** switches: the custom data file's text, or null for no file. */
    public static MainActivity start(String switches) throws Exception {
        for (Class<?> c : new Class<?>[]{AdManager.class, com.evvario.ad.AdInterface.class, com.game.ad.AdInterface.class}) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                // Only writable static fields are reset. Finals, android.os types and java.lang
                // types other than String are skipped. Because && binds before ||, String fields
                // still pass the filter.
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) || t.getName().startsWith("java.lang.") && t != String.class || t.getName().startsWith("android.os.")) continue;
                f.setAccessible(true);
                // A boolean becomes false, an int 0 and a long 0L; every other field the filter
                // keeps, String or object, becomes null.
                f.set(null, t == boolean.class ? (Object) false : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L : null);
            }
        }
        // Each run starts with custom events built from an empty JSON object.
        CustomEvents.initCustomEvents("{}");
        // Cleared first, so that a null switches argument really means no file, not the path an
        // earlier start left behind.
        System.clearProperty("hn.custom.data");
        if (switches != null) {
            File file = File.createTempFile("switches", ".json");
            // The temp file lasts until the JVM exits; the property passes on only its path.
            file.deleteOnExit();
            Files.write(file.toPath(), switches.getBytes());
            System.setProperty("hn.custom.data", file.getPath());
        }
        // setup() drives the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();
        return controller.get();
    }

    public static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs each task that falls due;
        // idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Works only for static fields, since get(null) reads the class's own value, such as the ad
     * slot fields MainActivityTest checks.
     */
    public static Object field(String name) throws Exception {
        Field f = AdManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    public static TextView find(View view, String text) {
        List<TextView> found = findAll(view, text);
        // The first match in tree order, or null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every text view under this view with this text, in tree order. */
    private static List<TextView> findAll(View view, String text) {
        List<TextView> found = new ArrayList<>();
        // A view is checked before its children, so matches come in pre-order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(findAll(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** The game's view box with this word, e.g. BANNER. */
    public static TextView box(String word) {
        // Searches only the activity's decor view; a dialog has its own window and cannot be
        // reached from here.
        return find(controller.get().getWindow().getDecorView(), word);
    }

    /** How many of the game's view boxes with this word are on screen. */
    public static int visibleBoxes(String word) {
        int count = 0;
        for (TextView box : findAll(controller.get().getWindow().getDecorView(), word)) {
            // isShown() also needs every ancestor to be visible, so a box inside a hidden parent
            // is not counted.
            if (box.isShown()) count++;
        }
        return count;
    }

    /** The dialog on screen holding this text, else null. */
    public static Dialog shown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at; an older dialog that is still showing is never
        // returned.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    public static void click(Dialog dialog, String text) {
        // Throws NullPointerException when the text is missing; idle(0) then runs whatever the
        // click posted.
        find(dialog.getWindow().getDecorView(), text).performClick();
        idle(0);
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the messages are kept; each item's level and throwable are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** Runs the action and tells whether it asked System.exit (which is stopped). */
    public static boolean exits(Runnable action) {
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the rest of the code running, including the
            // reset in finally.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception before the JVM stops, so the test run goes
                // on.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            // Any SecurityException from the action counts as an exit request, even one that
            // checkExit did not raise.
            return true;
        } finally {
            // Restored even when the action throws something else.
            System.setSecurityManager(none);
        }
    }
}
