/*
 * Static holder shared by a caller and DialogMessageHandler: the caller fills the texts, the
 * activity and the callback, then posts a message code to handler. The handler reads these fields
 * when it runs, so they must be set before the message is sent.
 */
package com.hn.union.ecdialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.recy.ecsic.NoticeCallback;

/**
 * Texts and activity for the notice dialogs. A caller sets the fields and sends 1 (notice),
 * 2 (menu) or 4 (age tips) to handler.
 */
public class Entry {
    /**
     * Static fields keep their values between messages, so each caller must overwrite every text
     * it needs before sending.
     */
    public static Activity activity;
    /**
     * Bound to the main looper so the dialogs are built on the UI thread whichever thread posts
     * the message.
     */
    public static Handler handler = new DialogMessageHandler(Looper.getMainLooper());
    public static String dialogTitle;
    public static String dialogMessage;
    public static String positiveText;
    public static String negativeText;
    public static String menuHeader;
    public static String menuItem1;
    public static String menuItem2;
    public static String menuItem3;
    public static String menuItem4;
    public static String menuItem5;
    public static String menuItem6;
    public static String menuItem7;
    public static NoticeCallback noticeCallback;
    public static String ageTipsContent;
    public static String ageTipsDetail;
    public static int ageTipsDelaySeconds;
}
