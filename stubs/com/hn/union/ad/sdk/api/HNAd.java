// Stand-in for the HN union ad SDK (com.hn.union.ad.sdk): one ad slot. A loaded ad is ready;
// showing puts a plain placeholder box with the type's word on screen: full-screen types in a
// dialog (Close = watched to the end, the back key = closed early, no reward), banner and feed as
// a view in the activity that setVisibility shows and hides. A click on the box is onAdClick.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private String loadedId;
    private boolean visible = true;
    private View view;
    private Dialog dialog;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Any non-empty id makes the slot ready at once, inside this call, with nothing fetched, so
     * onAdReady arrives before loadAd returns; an ad network's load fetches the ad and answers
     * later.
     */
    public void loadAd(String id) {
        if (id == null || id.isEmpty()) {
            listener.onAdFailed(new HNAdError("no ad id"));
            return;
        }
        loadedId = id;
        listener.onAdReady();
    }

    public boolean isReady() {
        return loadedId != null;
    }

    public void showAd(String id) {
        if (id == null || id.isEmpty() || activity.isFinishing() || activity.isDestroyed()) {
            listener.onAdFailed(new HNAdError(type + " cannot show: " + (id == null || id.isEmpty() ? "no ad id" : "activity finishing")));
            return;
        }
        if (type.isFullScreen()) {
            showDialog();
            return;
        }
        if (loadedId == null) {
            loadAd(id);
        }
        if (view == null) {
            view = box();
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            int height = type == HNAdType.BANNER ? 150 : 400;
            activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                    type == HNAdType.BANNER ? Gravity.BOTTOM : Gravity.CENTER));
        }
        listener.onAdShow();
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showDialog() {
        if (dialog != null) {
            listener.onAdFailed(new HNAdError(type + " is already showing"));
            return;
        }
        loadedId = null;
        final boolean[] watched = {false};
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(box(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(activity);
        close.setText("Close");
        layout.addView(close);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(layout);
        close.setOnClickListener(v -> {
            watched[0] = true;
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> {
            dialog = null;
            if (watched[0] && type == HNAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            listener.onAdDismissed();
        });
        dialog.show();
        listener.onAdShow();
    }

    private TextView box() {
        TextView box = new TextView(activity);
        box.setText(type.name());
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(Color.DKGRAY);
        box.setOnClickListener(v -> listener.onAdClick());
        return box;
    }
}
