/*
 * Sends diagnostic output to logcat in two ways: directly through android.util.Log under LOG_TAG,
 * and through DebugLog, whose calls print only once DebugLog is enabled. Loading the class runs
 * the static block, which installs a LogSink into LogHelperBase, so calling the empty init() is
 * enough to set that up. Long text passes through logChunked, which cuts it into 3000-character
 * pieces before each Log call. logStackTrace writes a debug line followed by the current thread's
 * stack at error level.
 */
package com.nordevia.ad.mediation;

import android.util.Log;

import com.opos.mobad.model.data.AdData;
import com.opos.mobad.model.data.AdItemData;
import com.xiaomi.ad.mediation.sdk.adx;

import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.TreeMap;

public  class AdLog {


    /**
     * Tag for every line written directly through android.util.Log by logChunked and
     * logStackTrace.
     */
    public static final String LOG_TAG = StringDecoder2.decode("", "");

    /**
     * Largest number of characters from the text sent in a single logcat call by logChunked.
     */
    private static final int LOG_CHUNK_SIZE = 3000;
    static {
        // Runs once, when AdLog is first loaded, so the sink is in place before any AdLog method
        // body runs.
        LogHelperBase.setSink(new LogSink());
    }

    /**
     * Has no body; calling it only forces AdLog to load, which triggers the static block above.
     */
    public static void init(){}



    // Stack trace logging for the current thread
    public static void logTrace() {
        logStackTrace("");
    }

    public boolean checkEnabled() {
        return false;
    }

    /**
     * Returns nothing and checks nothing: it logs a stack trace, a debug line and then calls
     * logAdData(null), whose body is empty.
     */
    public static void isEnabled() {
       logTrace();
       logDebug("");
       logAdData(null);
    }

    // Splits long text into chunks so that logcat does not truncate it
    public static void logChunked(String tag, String text, int level) {
        // The loop runs length / 3000 + 1 times. For 7000 characters i runs 0..2, giving [0,3000),
        // [3000,6000) and [6000,7000). For 6000 characters the third pass has start == end == 6000
        // and is skipped by the check below. Empty text logs nothing, and null text throws on
        // length().
        for (int i = 0; i <= text.length() / LOG_CHUNK_SIZE; i++) {
            int start = i * LOG_CHUNK_SIZE;
            int end = Math.min(text.length(), (i + 1) * LOG_CHUNK_SIZE);
            if (start < end) {
                String chunk = text.substring(start, end);
                // Level 0 is error, 1 warn, 2 info, 3 debug and 4 verbose; any other level drops
                // the chunk silently.
                switch (level) {
                    case 0: Log.e(LOG_TAG, tag + StringDecoder2.decode("", "") + chunk); break;
                    case 1: Log.w(LOG_TAG, tag + StringDecoder2.decode("", "") + chunk); break;
                    case 2: Log.i(LOG_TAG, tag + StringDecoder2.decode("", "") + chunk); break;
                    case 3: Log.d(LOG_TAG, tag + StringDecoder2.decode("", "") + chunk); break;
                    case 4: Log.v(LOG_TAG, tag + StringDecoder2.decode("", "") + chunk); break;
                }
            }
        }
    }

    public static void logStackTrace(String msg) {
        Log.d(LOG_TAG, msg + StringDecoder2.decode("", ""));
        // The new Throwable captures the stack at this call. It is logged at error level even
        // though the message above goes out at debug level.
        Log.e(LOG_TAG,  Log.getStackTraceString(new Throwable()));
    }

    public static void logMessage(String msg) {
        logDebug(msg);
    }


    public static void log(String tag, String text, int level) {
        logChunked(tag, text, level);
    }


    public void logMessages(int count, int position, List<String> items) {
        DebugLog.error(StringDecoder2.decode("",
                ""));
    }

    public static void logAdxList(int count, List<adx> items) {
        DebugLog.error(StringDecoder2.decode("",
                ""));
    }

    /**
     * The header and position are logged even when item is null; only the item line is skipped.
     */
    public static void logAdx(adx item, int position) {
        DebugLog.error(StringDecoder2.decode("",
                ""));
        DebugLog.error(StringDecoder2.decode("", "") + position);
        if (item != null) {
            DebugLog.error(StringDecoder2.decode("", "") + item.h());
        }
    }

    // ---- Collection logging -----------------------------------

    public void logMap(HashMap<String, Object> data) {
        DebugLog.error(StringDecoder2.decode("",
                ""));
    }

    public void logList(List items) {
        DebugLog.error(StringDecoder2.decode("",
                ""));
    }

    public static void logQueue(Queue<String> queue) {
        DebugLog.error(StringDecoder2.decode("",
                ""));
        // Iterating does not remove anything from the queue. Each element becomes its own error
        // line, printed only while DebugLog is enabled.
        for (String item : queue) {
            DebugLog.error(StringDecoder2.decode("", "") + item);
        }
    }

    public void logTreeMap(TreeMap<String, List> data) {
        DebugLog.error(StringDecoder2.decode("",
                ""));
    }

    // ---- Domain-specific logging ----------------------------------------------------------------

    public static void logAdData(AdData data) {
    }

    public static void logAdItemData(AdItemData item) {
    }

    // ---- Generic logging utilities --------------------------------------------------------------

    public static void logDebug(String message) {
        // Goes through DebugLog, so unlike logChunked nothing appears unless DebugLog has been
        // enabled.
        DebugLog.debug(StringDecoder2.decode("","") + message);
    }

    public static void logValue(String label, Object obj) {
    }

    public static void logValueError(String label, Object value, Throwable cause) {
    }

    public static void logPair(String first, String second) {
        DebugLog.debug(StringDecoder2.decode("", "") + first + StringDecoder2.decode("", "") + second);
    }

    public static void logPairError(String first, String second, Throwable cause) {
    }

    public static void logVarargs(String label, Object... items) {
    }
}
