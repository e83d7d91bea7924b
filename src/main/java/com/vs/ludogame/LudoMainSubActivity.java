/*
 * Presents the human-players sub-menu reached from the main menu's multiplayer button. onCreate
 * resets the shared sound pool and shows ludo_activity_main_sub. It routes three buttons to
 * LudoMultiplayerActivity, LudoTwoplayerActivity and LudoThreeplayerActivity, each started on top
 * of this screen, so finishing one returns here. It also loads the banner ad and wires the same
 * three promotional layouts as the main menu.
 */
package com.vs.ludogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LudoMainSubActivity extends Activity {

    private final String logTag = LudoMainSubActivity.class.getSimpleName();

    ImageView multiplayerButton;
    ImageView twoPlayerButton;
    ImageView threePlayerButton;

    /**
     * This is the same wiring as the main menu. Every id must exist in ludo_activity_main_sub, or
     * setOnClickListener is called on null.
     */
    private void setupAppLayouts() {
        LinearLayout lay1 = (LinearLayout) findViewById(R.id.lay1_girl_app);
        lay1.setOnClickListener(new MainGirlAppListener(this));

        LinearLayout lay2 = (LinearLayout) findViewById(R.id.lay2_random_app);
        lay2.setOnClickListener(new MainRandomAppListener(this));

        LinearLayout lay3 = (LinearLayout) findViewById(R.id.lay3_santa_app);
        lay3.setOnClickListener(new MainSantaAppListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the shared sound pool and resets SoundManager.soundLoaded to false until the
        // new pool reports a loaded sample.
        SoundManager.initSounds(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ludo_activity_main_sub);

        multiplayerButton = (ImageView) findViewById(R.id.btnLudoMultiplayer);
        multiplayerButton.setOnClickListener(new MultiplayerClickListener());

        twoPlayerButton = (ImageView) findViewById(R.id.btnLudoTwoPlayer);
        twoPlayerButton.setOnClickListener(new TwoPlayerClickListener());

        threePlayerButton = (ImageView) findViewById(R.id.btnLudoThreePlayer);
        threePlayerButton.setOnClickListener(new ThreePlayerClickListener());

        // The banner is built in code and attached to the adMobView container declared in the
        // layout.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.a);
        mAdView.setAdUnitId(AppConfig.adMobBannerUnitId);
        ((RelativeLayout) findViewById(R.id.adMobView)).addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        setupAppLayouts();
    }

    /**
     * These listeners share names with LudoMainActivity's inner listeners, but they are separate
     * classes that open different screens.
     */
    class MultiplayerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent newPlayerMenuActivity = new Intent(LudoMainSubActivity.this, LudoMultiplayerActivity.class);
            startActivity(newPlayerMenuActivity);
        }
    }

    class TwoPlayerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent newPlayerMenuActivity = new Intent(LudoMainSubActivity.this, LudoTwoplayerActivity.class);
            startActivity(newPlayerMenuActivity);
        }
    }

    class ThreePlayerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent newPlayerMenuActivity = new Intent(LudoMainSubActivity.this, LudoThreeplayerActivity.class);
            startActivity(newPlayerMenuActivity);
        }
    }
}
