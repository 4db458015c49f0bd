package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost SDK, which is not rebuilt here: only the calls GameActivity makes,
 * doing nothing.
 */
public class Chartboost {

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void onCreate(Activity activity) {
    }

    /**
     * Caches nothing, whereas Chartboost would fetch a video.
     */
    public static void cacheRewardedVideo(String location) {
    }
}
