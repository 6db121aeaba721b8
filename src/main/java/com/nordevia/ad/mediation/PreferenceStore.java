/*
 * Keeps per-keyword counters, limits and boolean flags in one private preferences file, reading
 * through PrefsReader and writing through PrefsWriter, with each key formed by appending the
 * keyword to a fixed prefix. incrementCountOnce raises a total and incrementCount raises a count;
 * getRatio turns the two into a percentage, and isBelowLimit compares a caller's limit against
 * that percentage. A separate keyword-free marker is written by markFirstRun and checked by
 * isEnabled. Methods that check for a null context or empty keyword log and return a fallback (0,
 * false or the caller's default) without touching storage.
 */
package com.nordevia.ad.mediation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

public class PreferenceStore {

    public static final String LOG_PREFIX = StringDecoder.decode("", "");
    public static final String PREFS_NAME = new String(Base64.decode(StringDecoder.decode("", ""), Base64.DEFAULT));
    /**
     * Keys are chained: KEY_COUNT extends KEY_TOTAL, KEY_SECONDARY_FLAG extends KEY_FLAG, and
     * KEY_LIMIT extends KEY_SECONDARY_FLAG, so these fields must stay declared after the ones they
     * build on, since static initializers run in textual order.
     */
    public static final String KEY_TOTAL = PREFS_NAME + StringDecoder.decode("", "");
    public static final String KEY_COUNT = KEY_TOTAL + StringDecoder.decode("", "");
    public static final String KEY_FLAG = PREFS_NAME + StringDecoder.decode("", "");
    public static final String KEY_SECONDARY_FLAG = KEY_FLAG + StringDecoder.decode("", "");
    public static final String KEY_FIRST_RUN = new String(Base64.decode(StringDecoder.decode("", ""), Base64.DEFAULT));
    public static final String KEY_LIMIT = KEY_SECONDARY_FLAG + StringDecoder.decode("", "");

    public static final int DEFAULT_INT = 0;

    public static int getCount(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return 0;
        }

        // DEFAULT_INT is the fallback, so a keyword that has never been incremented reads as 0.
        int value = PrefsReader.getInt(context, PREFS_NAME, KEY_COUNT + keyword, DEFAULT_INT, Context.MODE_PRIVATE);
        DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", "") + value);

        return value;
    }

    /**
     * Returns the stored count as a percentage of the stored total, or 0 when either is 0.
     */
    public static float getRatio(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return 0.0f;
        }

        // Both values come from the public getters, so each one also passes their null and empty
        // checks and logs its read.
        int total = getTotal(context, keyword);
        int count = getCount(context, keyword);
        // Returning early on a zero total avoids dividing by zero, and a zero count would give 0
        // anyway.
        if (total == 0 || count == 0) {
            return 0.0f;
        }

        // The cast makes the division floating point; with total 8 and count 2 this gives 2f / 8 *
        // 100 = 25.0, whereas integer division would give 0.
        float value = (float) count / total * 100.0f;
        DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", "") + (value));

        return value;
    }

    public static int getTotal(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return 0;
        }

        int value = PrefsReader.getInt(context, PREFS_NAME, KEY_TOTAL + keyword, DEFAULT_INT, Context.MODE_PRIVATE);
        DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", "") + value);

        return value;
    }


    public static boolean isEnabled(Context context) {
        if (context == null) {
            DebugLog.log(StringDecoder.decode("", ""));
            return false;
        }

        // Only a stored value of exactly 1, the value markFirstRun writes, counts as enabled; an
        // absent key reads as 0 and gives false.
        return PrefsReader.getInt(context, PREFS_NAME, KEY_FIRST_RUN, DEFAULT_INT, Context.MODE_PRIVATE) == 1;
    }

    /**
     * Returns true when the given limit is greater than the current ratio.
     */
    public static boolean isBelowLimit(Context context, String keyword, int limit) {
        // The int limit is widened to float and compared strictly: with a ratio of 25.0, a limit
        // of 25 gives false and 26 gives true. A null context or empty keyword makes the ratio 0,
        // so any positive limit returns true.
        if (limit > getRatio(context, keyword)) {
            DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", ""));
            return true;
        }

        DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", ""));

        return false;
    }


    public static void setLimit(Context context, String keyword, int value) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return;
        }

        DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", "") + value);
        // Written under KEY_LIMIT plus the keyword, the same key getLimit reads.
        PrefsWriter.putInt(context, PREFS_NAME, KEY_LIMIT + keyword, value, Context.MODE_PRIVATE);
    }

    public static int getLimit(Context context, String keyword, int defaultValue) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return defaultValue;
        }

        // The caller's default serves both for invalid arguments and for a keyword whose limit was
        // never set.
        int actual = PrefsReader.getInt(context, PREFS_NAME, KEY_LIMIT + keyword, defaultValue, Context.MODE_PRIVATE);
        DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", "") + actual);
        return actual;
    }

    public static void markFirstRun(Context context) {
        if (context == null) {
            DebugLog.log(StringDecoder.decode("", ""));
            return;
        }

        PrefsWriter.putInt(context, PREFS_NAME, KEY_FIRST_RUN, 1, Context.MODE_PRIVATE);
    }

    public static void setFlag(Context context, String keyword, boolean value) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return;
        }

        // setFlag and getFlag share KEY_FLAG plus the keyword; the secondary pair uses
        // KEY_SECONDARY_FLAG in the same way.
        PrefsWriter.putBoolean(context, PREFS_NAME, KEY_FLAG + keyword, value, Context.MODE_PRIVATE);
    }

    public static void setSecondaryFlag(Context context, String keyword, boolean value) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return;
        }

        PrefsWriter.putBoolean(context, PREFS_NAME, KEY_SECONDARY_FLAG + keyword, value, Context.MODE_PRIVATE);
    }

    public static boolean getFlag(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return false;
        }

        // A flag that was never written reads as false.
        return PrefsReader.getBoolean(context, PREFS_NAME, KEY_FLAG + keyword, false, Context.MODE_PRIVATE);
    }

    public static boolean getSecondaryFlag(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return false;
        }

        return PrefsReader.getBoolean(context, PREFS_NAME, KEY_SECONDARY_FLAG + keyword, false, Context.MODE_PRIVATE);
    }

    public static void incrementCount(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return;
        }

        // Reads the current count with 0 as the fallback and writes back count + 1, so the first
        // call on a new keyword stores 1.
        int count = PrefsReader.getInt(context, PREFS_NAME, KEY_COUNT + keyword, DEFAULT_INT, Context.MODE_PRIVATE);
        DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", "") + count);
        PrefsWriter.putInt(context, PREFS_NAME, KEY_COUNT + keyword, count + 1, Context.MODE_PRIVATE);
    }


    public static void incrementCountOnce(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) {
            DebugLog.log(StringDecoder.decode("", ""));
            return;
        }

        // Each call raises the total, the divisor in getRatio, by one; no code here limits it to a
        // single call per keyword.
        int total = PrefsReader.getInt(context, PREFS_NAME, KEY_TOTAL + keyword, DEFAULT_INT, Context.MODE_PRIVATE);
        DebugLog.log(LOG_PREFIX + keyword + StringDecoder.decode("", "") + total);
        PrefsWriter.putInt(context, PREFS_NAME, KEY_TOTAL + keyword, total + 1, Context.MODE_PRIVATE);
    }
}
