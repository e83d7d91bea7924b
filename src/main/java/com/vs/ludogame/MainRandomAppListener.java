/*
 * Sends a click on its view to the store page at AppConfig.randomAppUrl by starting an ACTION_VIEW
 * intent from the activity the listener was built with.
 */
package com.vs.ludogame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the random app promo.
 */
class MainRandomAppListener implements View.OnClickListener {

    final Activity activity;

    MainRandomAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.randomAppUrl)));
    }
}
