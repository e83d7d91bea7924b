/*
 * Runs the top-level menu. onCreate starts AdSdk, resets the shared sound pool, shows
 * ludo_activity_main and wires four image buttons. Multiplayer opens LudoMainSubActivity,
 * vs-computer opens LudoMainSubCompActivity, snake-and-ladder opens GameActivity, and more-apps
 * goes to MoreAppsClickListener. A banner ad fills adMobView and three promotional layouts get
 * listeners. onDestroy calls AdSdk.dismissFloat to pair with the initSdk call made at creation.
 */
package com.vs.ludogame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.firebase.server.AdSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LudoMainActivity extends Activity {

    ImageView multiplayerButton;
    ImageView snakeLadderButton;
    ImageView vsCompButton;
    ImageView moreAppsButton;

    /**
     * Each listener is built with this activity. If the layout lacks one of these ids,
     * findViewById returns null and the setOnClickListener call throws.
     */
    private void setupAppLayouts() {
        LinearLayout lay1 = (LinearLayout) findViewById(R.id.lay1_girl_app);
        lay1.setOnClickListener(new MainGirlAppListener(this));

        LinearLayout lay2 = (LinearLayout) findViewById(R.id.lay2_random_app);
        lay2.setOnClickListener(new MainRandomAppListener(this));

        LinearLayout lay3 = (LinearLayout) findViewById(R.id.lay3_santa_app);
        lay3.setOnClickListener(new MainSantaAppListener(this));
    }

    /**
     * Opens AppConfig.developerPageUrl with a generic VIEW intent and leaves the choice of app to
     * the system. startActivity throws ActivityNotFoundException if nothing can handle the URL.
     */
    public void openMoreApps() {
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.developerPageUrl));
        startActivity(viewIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdSdk.initSdk(this);

        // initSounds releases the pool left by the previous screen, so opening this screen
        // replaces the shared SoundManager.soundPlayer.
        SoundManager.initSounds(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ludo_activity_main);

        multiplayerButton = (ImageView) findViewById(R.id.btnLudoMultiplayer);
        multiplayerButton.setOnClickListener(new MultiplayerClickListener());

        vsCompButton = (ImageView) findViewById(R.id.btnLudoVsComp);
        vsCompButton.setOnClickListener(new VsCompClickListener());

        snakeLadderButton = (ImageView) findViewById(R.id.btnSnkLad);
        moreAppsButton = (ImageView) findViewById(R.id.btn_more_app);

        snakeLadderButton.setOnClickListener(new SnakeLadderClickListener());

        // The banner is created in code and added to the adMobView container, so the layout needs
        // only an empty RelativeLayout with that id.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.a);
        mAdView.setAdUnitId(AppConfig.adMobBannerUnitId);

        ((RelativeLayout) findViewById(R.id.adMobView)).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));

        setupAppLayouts();
    }

    class MultiplayerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent newPlayerMenuActivity = new Intent(LudoMainActivity.this, LudoMainSubActivity.class);
            startActivity(newPlayerMenuActivity);
        }
    }

    class VsCompClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent newPlayerMenuActivity = new Intent(LudoMainActivity.this, LudoMainSubCompActivity.class);
            startActivity(newPlayerMenuActivity);
        }
    }

    class SnakeLadderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent newPlayerMenuActivity = new Intent(LudoMainActivity.this, GameActivity.class);
            startActivity(newPlayerMenuActivity);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSdk.dismissFloat(this);
    }

    /**
     * The settings item is consumed without any action; every other item falls through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
