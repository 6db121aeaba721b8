/*
 * Checks the logging helpers against Robolectric's ShadowLog, which records every android.util.Log
 * call with its tag, message and priority. DebugLog writes only after enable(), and its shared
 * enabled flag is reset after each test. AdLog.log splits long text into chunks and picks the
 * priority from a level number. LogHelper is assembled through a builder that sets the tag,
 * formatter and output options.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The log tags and separators are hidden and blank.
@RunWith(RobolectricTestRunner.class)
public class AdLogTest {

    @After
    public void tearDown() {
        // enabled is static, so without this reset one test's enable() would let DebugLog write in
        // the tests that follow.
        DebugLog.enabled = false;
    }

    @Test
    public void debugLogWritesOnlyOnceEnabled() {
        // Both calls come before enable() and must leave no entry; only the log and info calls
        // after it count, giving two entries.
        DebugLog.log("before");
        DebugLog.error("before");
        DebugLog.enable();
        DebugLog.log("after");
        DebugLog.info("info");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("");
        assertEquals(2, logs.size());
        assertEquals("after", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals(Log.INFO, logs.get(1).type);
    }

    @Test
    public void longTextIsSplitInto3000CharacterChunksAtTheGivenLevel() {
        // 6001 characters make two full 3000-character chunks and a last chunk of one character,
        // so each level gives three entries, the last being the prefix plus one x.
        String text = new String(new char[6001]).replace('\0', 'x');
        // Level 0 maps to ERROR and each step down the array to VERBOSE at level 4, as the loop
        // asserts on the last chunk.
        int[] types = {Log.ERROR, Log.WARN, Log.INFO, Log.DEBUG, Log.VERBOSE};
        for (int level = 0; level < types.length; level++) {
            ShadowLog.clear();
            AdLog.log("T", text, level);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AdLog.LOG_TAG);
            assertEquals(3, logs.size());
            assertEquals("T" + text.substring(0, 3000), logs.get(0).msg);
            assertEquals("Tx", logs.get(2).msg);
            assertEquals(types[level], logs.get(2).type);
        }
        ShadowLog.clear();
        // Exactly 3000 characters fit one chunk, so splitting starts only past that length.
        AdLog.log("T", text.substring(0, 3000), 3);
        assertEquals(1, ShadowLog.getLogs().size());
    }

    @Test
    public void logHelperBuildsWithItsFormatter() {
        LogHelper helper = LogHelper.create().setTag("Ad").build();
        // Without setFormatter the builder supplies an AndroidLogPrinter, which writes through Log
        // at the priority given to printLog.
        assertTrue(helper.formatter instanceof AndroidLogPrinter);
        helper.printLog(Log.WARN, "Ad", "line");
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("Ad").get(0).type);
        // buildTag joins the builder's tag and the given one directly, with nothing between them.
        assertEquals("AdNet", helper.buildTag("Net"));
        assertEquals("Ad", helper.buildTag(""));
        List<String> lines = new ArrayList<>();
        // The custom formatter collects each printed line as tag plus message, so the output can
        // be checked without ShadowLog.
        LogHelper quiet = LogHelper.create().setMethodCount(0).setShowThreadInfo(false)
                .setFormatter((priority, tag, message) -> lines.add(tag + message)).setTag("Ad").build();
        // the line separator's property key is blank, so System.getProperty refuses it
        assertThrows(IllegalArgumentException.class, () -> quiet.log(Log.INFO, "Net", "text"));
        // The top border is handed to the formatter before the exception, so exactly one line with
        // the joined tag AdNet is collected.
        assertEquals(1, lines.size());
        assertEquals("AdNet" + LogHelper.TOP_BORDER, lines.get(0));
    }
}
