// Stand-in for the Facebook Audience Network SDK, which can't be had here: not the real library.
package com.facebook.ads;

/** Callbacks of a full-screen ad. */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
