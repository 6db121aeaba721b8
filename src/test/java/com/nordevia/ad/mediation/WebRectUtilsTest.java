/*
 * Checks that WebRectUtils turns a script's text reply into a Rect, and that evaluateRect runs a
 * script on a WebView and passes the parsed Rect to a callback. Replies that do not parse give an
 * empty Rect from parseRect and are not passed on by evaluateRect.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The split separator is hidden and blank, so the text splits into single characters.
@RunWith(RobolectricTestRunner.class)
public class WebRectUtilsTest {

    @Test
    public void parseRectTakesLeftAndTopFromTheText() {
        // 57 gives left 5 and top 7 with right and bottom 0, while text with a non-digit, or null,
        // gives an empty Rect.
        assertEquals(new Rect(5, 7, 0, 0), WebRectUtils.parseRect("57"));
        assertEquals(new Rect(), WebRectUtils.parseRect("5x"));
        assertEquals(new Rect(), WebRectUtils.parseRect(null));
    }

    @Test
    public void evaluateRectHandsTheScriptsAnswerOn() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        List<Rect> rects = new ArrayList<>();
        WebRectUtils.evaluateRect(webView, "query", rects::add);
        // The shadow records the script and its callback, so the test can feed replies in as the
        // WebView would.
        assertEquals("query", shadowOf(webView).getLastEvaluatedJavascript());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("34");
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("");
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        // Only the first reply, 34, reaches the callback, as left 3 and top 4; the empty and null
        // replies are dropped rather than passed on as empty Rects.
        assertEquals(1, rects.size());
        assertEquals(new Rect(3, 4, 0, 0), rects.get(0));
    }
}
