// Stand-in for the AdMob SDK, which can't be had here: not the real library.
package com.google.android.gms.ads;

/** A banner size; {@code a} is the standard banner. */
public final class AdSize {

    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
