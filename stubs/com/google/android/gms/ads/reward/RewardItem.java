package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' reward: the amount a watched video gives.
 */
public class RewardItem {

    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    /**
     * Google's RewardItem also has getType.
     */
    public int getAmount() {
        return amount;
    }
}
