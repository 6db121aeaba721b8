package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the Xiaomi mimo ad SDK's reward, handed on when the user closes a reward video. */
public class MMAdReward {
}
