package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

/**
 * Stand-in for the Xiaomi mimo ad SDK's reward video: shows the box in a dialog; closing it gives
 * the reward, then the close event.
 */
public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener listener;
    private Dialog dialog;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        // Any close, however early, gives the reward; onAdVideoComplete and onAdVideoSkipped never
        // fire here.
        dialog = MMAdPlaceholder.showFullScreen(activity, "Reward video", () -> listener.onAdClicked(this), () -> {
            listener.onAdReward(this, new MMAdReward());
            listener.onAdClosed(this);
        });
        if (dialog == null) {
            listener.onAdError(this, new MMAdError(MMAdError.ERROR_RENDER, "no activity to show in"));
        } else {
            listener.onAdShown(this);
        }
    }

    public void destroy() {
        MMAdPlaceholder.close(dialog);
        dialog = null;
    }

    public interface RewardVideoAdInteractionListener {
        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);
    }
}
