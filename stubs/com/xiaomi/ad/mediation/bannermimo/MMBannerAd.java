package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

/** Stand-in for the Xiaomi mimo ad SDK's banner: shows the box in the config's banner container. */
public class MMBannerAd {
    private final MMAdConfig config;
    private View box;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    /**
     * onAdDismissed is never called in this stub; destroy takes the box away silently.
     */
    public void show(AdBannerActionListener listener) {
        box = MMAdPlaceholder.showIn(config.bannerContainer, "Banner", config.viewHeight, listener::onAdClicked);
        if (box == null) {
            listener.onAdRenderFail(MMAdError.ERROR_RENDER, "no banner container");
        } else {
            listener.onAdShow();
        }
    }

    public void destroy() {
        MMAdPlaceholder.remove(box);
        box = null;
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int errCode, String errMsg);

        void onAdClicked();

        void onAdDismissed();

        void onAdShow();
    }
}
