package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

/**
 * Stand-in for the Xiaomi mimo ad SDK's splash ad: a load shows the box in the config's splash
 * container and takes it away again after the config's splashAdTimeOut.
 */
public class MMAdSplash {
    private final String slotId;

    public MMAdSplash(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdPlaceholder.answer(slotId, listener::onError, () -> {
            View box = MMAdPlaceholder.showIn(config.splashContainer, "Splash", 0, listener::onAdClicked);
            if (box == null) {
                listener.onError(new MMAdError(MMAdError.ERROR_RENDER, "no splash container"));
                return;
            }
            listener.onAdShow();
            MMAdPlaceholder.later(config.splashAdTimeOut, () -> {
                MMAdPlaceholder.remove(box);
                listener.onAdDismissed();
            });
        });
    }

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdSkip();

        void onAdClicked();

        void onAdShow();

        void onError(MMAdError error);
    }
}
