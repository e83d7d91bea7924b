/*
 * Runs the game screen built from ludo_activity_two_player, which the human-players sub-menu
 * opens. onCreate resets the shared sound pool, sets the static exitConfirmed flag to true and
 * adds a banner ad. Back is turned into a confirmation dialog whose Yes button clears the flag and
 * finishes the activity.
 */
package com.vs.ludogame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LudoTwoplayerActivity extends Activity {

    protected static Boolean exitConfirmed;
    /**
     * Holds 2 from class load. It is a separate field from LudoThreeplayerActivity.playerCount, so
     * changing one leaves the other untouched.
     */
    protected static Integer playerCount = 2;

    protected void showExitDialog() {
        new AlertDialog.Builder(this).setMessage("Do you want to exit game?")
                .setPositiveButton("Yes", new ExitYesListener())
                .setNegativeButton("No", new ExitNoListener()).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundManager.initSounds(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ludo_activity_two_player);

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
            LudoTwoplayerActivity.exitConfirmed = false;
            finish();
        }
    }

    /**
     * No returns without doing anything. The button still dismisses the dialog, as AlertDialog
     * buttons do by default, and the game carries on.
     */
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
