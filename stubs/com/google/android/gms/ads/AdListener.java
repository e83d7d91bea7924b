// Stand-in for the AdMob SDK, which can't be had here: not the real library.
package com.google.android.gms.ads;

/** Callbacks of an ad. */
public abstract class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
