/*
 * showAd puts a placeholder box in the config's template container, or reports render failure;
 * destroy removes the box.
 */
package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

/** Stand-in for the Xiaomi mimo ad SDK's template ad: shows the box in the config's template container. */
public class MMTemplateAd {
    private final MMAdConfig config;
    private View box;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        box = MMAdPlaceholder.showIn(config.templateContainer, "Template", 0, listener::onAdClicked);
        if (box == null) {
            listener.onAdRenderFailed();
            return;
        }
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        MMAdPlaceholder.remove(box);
        box = null;
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdClicked();
    }
}
