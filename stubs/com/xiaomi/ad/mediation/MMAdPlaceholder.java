package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Xiaomi mimo ad SDK's ad views: every stand-in ad is a plain solid box with its
 * ad type's word, put into a container or shown full screen in a dialog; a click on the box is the
 * ad's click. Loads answer on the main thread, as the SDK's callbacks do.
 */
public final class MMAdPlaceholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MMAdPlaceholder() {
    }

    /** Answers a load later on the main thread: the error for an empty slot id, else the ad. */
    public static void answer(String slotId, ErrorListener onError, Runnable onAd) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                onError.onError(new MMAdError(MMAdError.ERROR_NO_SLOT, "empty slot id"));
            } else {
                onAd.run();
            }
        });
    }

    public static void later(long delayMillis, Runnable action) {
        MAIN.postDelayed(action, delayMillis);
    }

    /** Puts a box into the container, the given height tall (all of it when 0); null without a container. */
    public static View showIn(ViewGroup container, String word, int height, Runnable onClick) {
        if (container == null) {
            return null;
        }
        View box = box(container.getContext(), word, onClick);
        container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        return box;
    }

    /** Shows a box full screen in a dialog the user closes; null when the activity cannot show it. */
    public static Dialog showFullScreen(Activity activity, String word, Runnable onClick, Runnable onClose) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(box(activity, word, onClick));
        dialog.setOnDismissListener(shown -> onClose.run());
        dialog.show();
        return dialog;
    }

    public static void remove(View box) {
        if (box != null && box.getParent() != null) {
            ((ViewGroup) box.getParent()).removeView(box);
        }
    }

    /** Closes a full-screen ad without its close event (the ad is destroyed, not closed by the user). */
    public static void close(Dialog dialog) {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    private static View box(Context context, String word, Runnable onClick) {
        TextView box = new TextView(context);
        box.setText(word);
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(Color.DKGRAY);
        box.setOnClickListener(view -> onClick.run());
        return box;
    }

    public interface ErrorListener {
        void onError(MMAdError error);
    }
}
