// Stand-in for the AdMob SDK, which can't be had here: not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view. There is no ad network here, so it never receives an ad and stays empty. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
