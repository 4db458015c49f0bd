package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request: the stand-in's ads need nothing from it.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
