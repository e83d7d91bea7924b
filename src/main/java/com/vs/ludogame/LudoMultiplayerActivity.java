/*
 * Runs the game screen laid out by ludo_activity_multiplayer, which is opened from the
 * human-players sub-menu. onCreate resets the shared sound pool, sets exitConfirmed to true and
 * loads a banner ad. The Back key is captured and replaced by a confirmation dialog: Yes clears
 * exitConfirmed and finishes, and No just closes the dialog.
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

public class LudoMultiplayerActivity extends Activity {


    /**
     * Static, so it is shared across instances and readable by any code in the package. Each
     * onCreate sets it back to true.
     */
    protected static Boolean exitConfirmed;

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
        setContentView(R.layout.ludo_activity_multiplayer);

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
            LudoMultiplayerActivity.exitConfirmed = false;
            finish();
        }
    }

    class ExitNoListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            return;
        }
    }

    /**
     * Only the Back key is consumed by returning true; all other keys keep their default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
