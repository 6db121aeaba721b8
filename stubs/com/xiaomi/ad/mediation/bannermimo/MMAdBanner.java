package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Xiaomi mimo ad SDK's banner loader: a load answers one banner for the config. */
public class MMAdBanner {
    private final String slotId;

    public MMAdBanner(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * Fails only for an empty slot id; nothing is requested, so no network error arrives.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdPlaceholder.answer(slotId, listener::onBannerAdLoadError,
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
