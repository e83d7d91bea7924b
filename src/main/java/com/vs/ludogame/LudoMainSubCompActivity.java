/*
 * Presents the against-computer sub-menu reached from the main menu's vs-computer button. After
 * resetting the shared sound pool and showing ludo_activity_main_sub_comp, it routes one button to
 * LudoVsCompActivity and another to LudoVsCompTwoplayerActivity. It also loads a banner into
 * adMobView and wires the three promotional layouts. The options menu inflates R.menu.main and
 * swallows its settings item.
 */
package com.vs.ludogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LudoMainSubCompActivity extends Activity {

    private final String logTag = LudoMainSubCompActivity.class.getSimpleName();

    ImageView vsCompButton;
    ImageView twoPlayerButton;

    /**
     * This is the same wiring as the other menus. Every id must exist in
     * ludo_activity_main_sub_comp, or setOnClickListener is called on null.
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
        SoundManager.initSounds(getApplicationContext());
        // The no-title request has to come before setContentView, because Android throws if a
        // feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ludo_activity_main_sub_comp);

        vsCompButton = (ImageView) findViewById(R.id.btnLudoVsCompMultiplayer);
        vsCompButton.setOnClickListener(new VsCompClickListener());

        twoPlayerButton = (ImageView) findViewById(R.id.btnLudoVsCompTwoPlayer);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.a);
        mAdView.setAdUnitId(AppConfig.adMobBannerUnitId);
        ((RelativeLayout) findViewById(R.id.adMobView)).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // This listener is attached only after the banner setup. If adding the ad throws, the
        // second button is left without a listener.
        twoPlayerButton.setOnClickListener(new TwoPlayerClickListener());

        setupAppLayouts();
    }

    class VsCompClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent newPlayerMenuActivity = new Intent(LudoMainSubCompActivity.this, LudoVsCompActivity.class);
            startActivity(newPlayerMenuActivity);
        }
    }

    class TwoPlayerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent newPlayerMenuActivity = new Intent(LudoMainSubCompActivity.this, LudoVsCompTwoplayerActivity.class);
            startActivity(newPlayerMenuActivity);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Returning true for action_settings marks the item as handled without doing anything; any
     * other id goes to the default implementation.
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
