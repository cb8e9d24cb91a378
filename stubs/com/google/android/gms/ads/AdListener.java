// Stand-in for Google Mobile Ads' AdListener, written for this project from its callers (the
// MyAdListener classes of admob_native and natives): the ad lifecycle callbacks, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
