// Stand-in for the Facebook Audience Network SDK, which can't be had here: not the real library.
package com.facebook.ads;

import android.content.Context;

/** Starts the ad network; there is none here, so there is nothing to start. */
public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
