package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

/** Stand-in for the Xiaomi mimo ad SDK's full-screen interstitial loader: a load answers one ad. */
public class MMAdFullScreenInterstitial {
    private final String slotId;

    public MMAdFullScreenInterstitial(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * Nothing is fetched here: the only load error is the one for an empty slot id.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMAdPlaceholder.answer(slotId, listener::onFullScreenInterstitialAdLoadError,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()));
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
