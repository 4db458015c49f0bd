package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded video, which is not rebuilt here. It plays a test ad:
 * loadAd readies one and tells the listener on the main thread after the call returns; show()
 * tells opened, started, completed, the reward of TEST_REWARD_AMOUNT and closed, and the ad is
 * used up until the next load.
 */
public class RewardedVideoAd {

    /** Hot rolls that the test ad rewards. */
    public static final int TEST_REWARD_AMOUNT = 10;
    /** Error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;
    /** While true every load fails with ERROR_CODE_NO_FILL. */
    public static boolean failLoads = false;

    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    /**
     * Ignores both arguments and never fetches; failLoads alone decides the result, unlike
     * Google's SDK.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !failLoads;
                if (loaded) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * All callbacks fire within the call, whereas Google's SDK reports them as the video plays.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem(TEST_REWARD_AMOUNT));
        listener.onRewardedVideoAdClosed();
    }

    public String getMediationAdapterClassName() {
        return getClass().getName();
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
