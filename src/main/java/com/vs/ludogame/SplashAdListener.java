/*
 * Handles the splash screen's Facebook interstitial. It shows the ad as soon as it loads. It calls
 * navigateToLudoMain on the SplashActivity when the ad is dismissed or on any error.
 */
package com.vs.ludogame;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class SplashAdListener implements InterstitialAdListener {

    final SplashActivity activity;
    final InterstitialAd ad;

    SplashAdListener(SplashActivity activity, InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("aaa ** FB ------- ","Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.navigateToLudoMain();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.navigateToLudoMain();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the stored ad rather than the callback argument, so the listener must be built
        // with the same ad it is attached to.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
