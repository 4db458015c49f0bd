package com.adcolony.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK, which is not rebuilt here: only the call GameActivity makes,
 * doing nothing.
 */
public class AdColony {

    /**
     * Empty here, whereas AdColony's configure sets up its SDK.
     */
    public static void configure(Activity activity, String appId, String... zoneIds) {
    }
}
