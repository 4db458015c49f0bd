package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads, which is not rebuilt here: initialize does nothing and the
 * rewarded video is the test ad of {@link RewardedVideoAd}, one for the whole process.
 */
public class MobileAds {

    private static final RewardedVideoAd REWARDED_VIDEO_AD = new RewardedVideoAd();

    /**
     * Empty here, whereas Google's initialize starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return REWARDED_VIDEO_AD;
    }
}
