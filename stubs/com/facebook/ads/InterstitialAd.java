// Stand-in for the Facebook Audience Network SDK, which can't be had here: not the real library.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. There is no ad network here, so every load reports {@link AdError#NO_FILL} to
 * its listener on the main thread, and {@link #show()} has nothing to show.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /**
     * Always false here; the real SDK shows a loaded ad.
     */
    public boolean show() {
        return false;
    }
}
