package com.vungle.publisher;

/**
 * Stand-in for the Vungle SDK's init listener: the two callbacks GameActivity overrides.
 */
public interface VungleInitListener {

    void onSuccess();

    void onFailure(Throwable throwable);
}
