/*
 * Runs the screen built from activity_game, which the main menu's snake-and-ladder button opens.
 * onCreate resets the shared sound pool, hides the title bar, sets the layout and loads a banner
 * ad into adMobView. Back opens a yes/no dialog instead of leaving at once, and only Yes clears
 * exitConfirmed and finishes.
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

public class GameActivity extends Activity {
	
	/**
	 * Static, so it is shared by every instance. It is true after each onCreate and becomes false
	 * once the user confirms exit.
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
		// The window feature must be requested before setContentView on the next line, because
		// Android throws if it comes after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game);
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
			GameActivity.exitConfirmed = false;
			finish();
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
