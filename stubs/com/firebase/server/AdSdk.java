// Stand-in for an outside ad SDK, which can't be had here: not the real library.
package com.firebase.server;

import android.app.Activity;

/** Starts a floating ad on a screen and takes it away; there is no ad network here to show one. */
public final class AdSdk {

    private AdSdk() {
    }

    public static void initSdk(Activity activity) {
    }

    public static void dismissFloat(Activity activity) {
    }
}
