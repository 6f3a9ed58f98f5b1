// Stand-in for the interstitial ad of Google Mobile Ads (not served here): no ad ever loads, so
// isLoaded() stays false and every screen goes straight on.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // The stub always returns false; the real ad answers true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
