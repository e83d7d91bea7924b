package com.vs.ludogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.InterstitialAd;

/**
 * The app's start: shows a Facebook interstitial, and SplashAdListener moves on to the main menu
 * however the ad ends.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd ad = new InterstitialAd(this, AppConfig.facebookPlacementId);
        ad.setAdListener(new SplashAdListener(this, ad));
        // No layout is set, and the splash moves on only through SplashAdListener.
        ad.loadAd();
    }

    public void navigateToLudoMain() {
        startActivity(new Intent(this, LudoMainActivity.class));
        // finish keeps back from returning to the splash.
        finish();
    }
}
