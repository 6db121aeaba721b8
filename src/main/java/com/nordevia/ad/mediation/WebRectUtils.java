/*
 * Reads a rectangle position from a WebView by running a script and parsing the text it returns.
 * evaluateRect wraps the query in decoded script fragments and passes usable results through
 * parseRect to the callback.
 */
package com.nordevia.ad.mediation;

import android.graphics.Rect;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class WebRectUtils {

    // 定义回调接口
    public interface RectCallback{
        public void onRectReceived(Rect rect);
    }

    public static Rect getRect(String rect){
        return WebRectUtils.parseRect(rect);
    }
    public static void evaluateRect(WebView webView, String quertStr, final RectCallback callback){
        // Below API 19 nothing runs and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = StringDecoder2.decode("", "");
            String behavior = js+quertStr+StringDecoder2.decode("", "");
            webView.evaluateJavascript(behavior, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Null, empty or sentinel results are dropped, so the callback may never fire.
                    if (null != value && !value.isEmpty() && !StringDecoder2.decode("", "").equals(value)) {
                        Rect r = getRect(value);
                        if (null != callback) {
                            callback.onRectReceived(r);
                        }
                    }
                }
            });
        }
    }

    // 解析逻辑
    public static Rect parseRect(String rect) {
        try {
            Rect r = new Rect();
            // Only the first two fields are read, into left and top; right and bottom stay 0, and
            // any parse failure returns an all-zero Rect.
            String[] rs = rect.split(StringDecoder2.decode("", ""));
            r.left = Integer.parseInt(rs[0]);
            r.top = Integer.parseInt(rs[1]);
            return r;
        } catch (Exception e){
            e.printStackTrace();
            return new Rect();
        }
    }
}
