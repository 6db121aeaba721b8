/*
 * Formats messages with Locale.US and writes them under one tag at debug, verbose or error level.
 * enabled is read once, when the class loads, from the platform's level for the tag, so later
 * level changes are not seen.
 */
package com.nordevia.ad.mediation;

import android.util.Log;

import java.util.Locale;

/**
 * Log of the request queue; callers check {@link #enabled} before the verbose forms.
 */
public class Log2 {
    public static final String TAG = "Log2";
    public static boolean enabled = Log.isLoggable(TAG, Log.VERBOSE);

    public static void logDebug(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public static void logCount(String format, Object... args) {
        // Verbose level; output appears only when the tag's level allows it.
        Log.v(TAG, String.format(Locale.US, format, args));
    }

    public static void logError(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
