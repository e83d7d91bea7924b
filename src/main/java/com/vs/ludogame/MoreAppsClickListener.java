package com.vs.ludogame;

import android.view.View;

/**
 * Opens the developer page from the main menu.
 */
class MoreAppsClickListener implements View.OnClickListener {

    final LudoMainActivity activity;

    MoreAppsClickListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The main menu builds the intent, and MenuTest expects it to view
        // AppConfig.developerPageUrl.
        activity.openMoreApps();
    }
}
