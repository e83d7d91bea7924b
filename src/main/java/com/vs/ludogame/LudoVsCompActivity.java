/*
 * Runs the against-computer game screen built from ludo_activity_vs_comp, with two interstitial ad
 * networks and a banner. onCreate starts loading a Facebook interstitial and an AdMob
 * interstitial. If AdMob fails to load, VsCompAdListener asks for a fresh Facebook interstitial.
 * Confirming the Back dialog clears exitConfirmed and finishes the activity. It then calls b() on
 * the AdMob interstitial, but only if its a() returns true.
 */
package com.vs.ludogame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LudoVsCompActivity extends Activity {

    protected static Boolean exitConfirmed;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd facebookInterstitial;

    protected void showExitDialog() {
        new AlertDialog.Builder(this).setMessage("Do you want to exit game?")
                .setPositiveButton("Yes", new ExitYesListener())
                .setNegativeButton("No", new ExitNoListener()).show();
    }

    /**
     * Called from onCreate, and again from VsCompAdListener when the AdMob load fails. Each call
     * overwrites facebookInterstitial with a new ad object and starts its load.
     */
    public void loadFacebookInterstitial(Context context) {
        facebookInterstitial = new InterstitialAd(context, AppConfig.facebookPlacementId);
        facebookInterstitial.setAdListener(new VsCompFacebookListener(this));
        facebookInterstitial.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundManager.initSounds(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The Facebook load starts before setContentView, since it needs only a Context and not
        // the layout.
        loadFacebookInterstitial(this);

        setContentView(R.layout.ludo_activity_vs_comp);

        // Kept in a field because ExitYesListener reads it on exit. Its listener falls back to
        // Facebook when the load fails.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(AppConfig.adMobInterstitialUnitId);

        adMobInterstitial.setAdListener(new VsCompAdListener(this));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());

        exitConfirmed = true;

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.a);
        mAdView.setAdUnitId(AppConfig.adMobBannerUnitId);
        ((RelativeLayout) findViewById(R.id.adMobView)).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    class ExitYesListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            LudoVsCompActivity.exitConfirmed = false;
            finish();
            if (adMobInterstitial.a()) {
                adMobInterstitial.b();
            }
        }
    }

    class ExitNoListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            return;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
