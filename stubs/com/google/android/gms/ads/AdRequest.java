// Stand-in for the AdMob SDK, which can't be had here: not the real library.
package com.google.android.gms.ads;

/** One ad request, built with {@link Builder}. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
