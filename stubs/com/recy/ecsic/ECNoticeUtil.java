// Stand-in for the ECNoticeUtil notice library (com.recy.ecsic): the notice dialog, the menu and
// the age tips as plain Android dialogs holding the given texts.
package com.recy.ecsic;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ECNoticeUtil {
    public static void showDialog(Activity activity, String title, String message, String positiveText,
                                  boolean cancelable, boolean cancelOnTouchOutside, String negativeText) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, null)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public static void showMenu(Activity activity, String header, String item1, String item2, String item3,
                                String item4, String item5, String item6, String title, String message,
                                String positiveText, String negativeText, String item7, NoticeCallback callback) {
        String[] all = {item1, item2, item3, item4, item5, item6, item7};
        List<String> items = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < all.length; i++) {
            if (all[i] != null) {
                items.add(all[i]);
                numbers.add(i + 1);
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(header)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (callback != null) {
                        callback.onChoice(numbers.get(which));
                    }
                })
                .show();
    }

    public static void showAgeTips(Activity activity, String content, String title, String detail, String closeText,
                                   long delayMillis, NoticeCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(content)
                .setMessage(title + "\n" + detail)
                .setPositiveButton(closeText, null)
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, delayMillis);
    }
}
