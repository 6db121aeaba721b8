package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

/** Stand-in for the Xiaomi mimo ad SDK's full-screen interstitial: shows the box in a dialog. */
public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;
    private Dialog dialog;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video plays here, so onAdVideoComplete and onAdVideoSkipped are never called.
     */
    public void showAd(Activity activity) {
        dialog = MMAdPlaceholder.showFullScreen(activity, "Interstitial",
                () -> listener.onAdClicked(this), () -> listener.onAdClosed(this));
        if (dialog == null) {
            listener.onAdRenderFail(this, MMAdError.ERROR_RENDER, "no activity to show in");
        } else {
            listener.onAdShown(this);
        }
    }

    public void onDestroy() {
        MMAdPlaceholder.close(dialog);
        dialog = null;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
