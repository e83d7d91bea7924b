/*
 * Static constants read elsewhere in the app: ad ids for the banner, the interstitial and the
 * splash ad, and store URIs that the click listeners parse into ACTION_VIEW intents.
 */
package com.vs.ludogame;

/**
 * The app's ad unit ids and links.
 */
public class AppConfig {

    public static final String adMobBannerUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static final String adMobInterstitialUnitId = "ca-app-pub-3940256099942544/1033173712";
    /**
     * SplashActivity passes this id to the interstitial it loads.
     */
    public static final String facebookPlacementId = "YOUR_PLACEMENT_ID";

    public static final String developerPageUrl = "market://search?q=pub:Developer";
    public static final String girlAppUrl = "market://details?id=com.example.girlapp";
    public static final String randomAppUrl = "market://details?id=com.example.randomapp";
    public static final String santaAppUrl = "market://details?id=com.example.santaapp";
}
