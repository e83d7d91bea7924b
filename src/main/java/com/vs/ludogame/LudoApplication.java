/*
 * Starts the Audience Network SDK when the application process is created, before any activity
 * runs.
 */
package com.vs.ludogame;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class LudoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
