/*
 * Single-method callback that a provider calls when a reward ad grants its reward.
 */
package com.nordevia.ad.mediation;

/**
 * What a caller hands with a load: a reward video tells it when the user earns the reward. Shows
 * and clicks are reported through {@link AdReporter}.
 */
public interface AdCallback {
    void onAdReward();
}
