/*
 * Receives the callbacks of LudoVsCompActivity's Facebook interstitial and only writes log lines
 * for display, load, click and impression. Dismissal and errors are ignored.
 */
package com.vs.ludogame;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class VsCompFacebookListener implements InterstitialAdListener {

    final LudoVsCompActivity activity;

    VsCompFacebookListener(LudoVsCompActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("aaa ** FB ------- ","Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * An error ends the fallback chain here; unlike the AdMob listener, this callback requests no
     * further ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("aaa ** FB ------- ","Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("aaa ** FB ------- ","Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("aaa ** FB ------- ","Interstitial ad impression logged!");
    }
}
