/*
 * Shows the notice dialog (what 1), the menu (what 2) or the age tips (what 4) on the handler's
 * Looper, taking all their content from static fields of Entry. When Entry.activity is still null,
 * each request posts what 3 with arg1 set to its own code. Case 3 then re-sends that code as an
 * empty message 500 ms later, so the request retries every half second until an activity is set.
 * Because the text is read when the message is handled, changes made to Entry fields before the
 * retry are what get shown.
 */
package com.hn.union.ecdialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hn.union.ad.sdk.Ut;
import com.recy.ecsic.ECNoticeUtil;

class DialogMessageHandler extends Handler {
    DialogMessageHandler(Looper loop) {
        super(loop);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Ut.logD("msg.w:"+msg.what+" mActivity:"+ Entry.activity);

        switch (msg.what) {
            case 1:
                // Each case catches its own exceptions, so a failing dialog does not stop later
                // messages from being handled.
                try {
                    if (Entry.activity == null) {
                        Message message = new Message();
                        message.arg1 = 1;
                        message.what = 3;
                        Entry.handler.sendMessage(message);//Activity还没初始化好，延时执行
                    } else {
                        ECNoticeUtil.showDialog(Entry.activity, Entry.dialogTitle, Entry.dialogMessage, Entry.positiveText, false, false, Entry.negativeText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (Entry.activity == null) {
                        Message message = new Message();
                        message.arg1 = 2;
                        message.what = 3;
                        Entry.handler.sendMessage(message);//Activity还没初始化好，延时执行
                    } else {
                        // The callback and all menu labels come from Entry, so they must be
                        // assigned before this message arrives.
                        ECNoticeUtil.showMenu(Entry.activity, Entry.menuHeader, Entry.menuItem1, Entry.menuItem2, Entry.menuItem3, Entry.menuItem4, Entry.menuItem5, Entry.menuItem6, Entry.dialogTitle, Entry.dialogMessage, Entry.positiveText, Entry.negativeText, Entry.menuItem7, Entry.noticeCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // re-send the original message (arg1) after a short delay
                Entry.handler.sendEmptyMessageDelayed(msg.arg1, 500);
                break;
            case 4:
                try {
                    if (Entry.activity == null) {
                        Message message = new Message();
                        message.arg1 = 4;
                        message.what = 3;
                        Entry.handler.sendMessage(message);//Activity还没初始化好，延时执行
                    } else {
                        // Multiplying by 1000L does the seconds-to-milliseconds conversion in long
                        // arithmetic; for example, a delay of 5 becomes 5000.
                        ECNoticeUtil.showAgeTips(Entry.activity, Entry.ageTipsContent, "适龄提示说明", Entry.ageTipsDetail, "关闭", Entry.ageTipsDelaySeconds * 1000L, Entry.noticeCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
