/*
 * Reports how a reward ad ended: closed with a flag telling whether the reward was earned, or
 * failed.
 */
package com.evvario.ad.sdk;

public interface RewardCallback {
    void onClose(boolean isRewarded);

    void onFail();
}
