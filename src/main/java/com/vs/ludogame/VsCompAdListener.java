/*
 * Listens to LudoVsCompActivity's AdMob interstitial and, when that fails to load, asks the
 * activity to load a Facebook interstitial instead.
 */
package com.vs.ludogame;

import com.google.android.gms.ads.AdListener;

class VsCompAdListener extends AdListener {

    final LudoVsCompActivity activity;

    VsCompAdListener(LudoVsCompActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.loadFacebookInterstitial(activity);
    }
}
