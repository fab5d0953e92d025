package com.applovin.mediation.ads;

import android.app.Activity;

/** Stand-in for AppLovin MAX's interstitial, which is not rebuilt: no ad ever loads, so none shows. */
public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        // Always false here, unlike AppLovin's interstitial, which reports true once an ad has
        // loaded.
        return false;
    }

    public void showAd() {
    }
}
