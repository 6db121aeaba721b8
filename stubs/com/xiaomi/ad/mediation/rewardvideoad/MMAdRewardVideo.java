package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

/** Stand-in for the Xiaomi mimo ad SDK's reward video loader: a load answers one ad. */
public class MMAdRewardVideo {
    private final String slotId;

    public MMAdRewardVideo(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * Fails only for an empty slot id; nothing is requested, so no network error arrives.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdPlaceholder.answer(slotId, listener::onRewardVideoAdLoadError,
                () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
