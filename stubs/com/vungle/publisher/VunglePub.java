package com.vungle.publisher;

import android.content.Context;

/**
 * Stand-in for the Vungle SDK, which is not rebuilt here: only the calls GameActivity makes,
 * doing nothing.
 */
public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /**
     * Never calls the listener, unlike Vungle's init.
     */
    public void init(Context context, String appId, String[] placementIds, VungleInitListener listener) {
    }
}
