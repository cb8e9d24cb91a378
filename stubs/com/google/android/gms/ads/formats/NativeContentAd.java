// Stand-in for Google Mobile Ads' NativeContentAd, written for this project from its caller
// (admob_native, through JavaObject): a content ad, which also has a logo.
package com.google.android.gms.ads.formats;

import android.content.Context;

import com.google.android.gms.ads.TestAds;

public class NativeContentAd extends NativeAd {
    private final Image logo;

    public NativeContentAd(Context context) {
        super(context);
        logo = new Image(TestAds.image(context, 0xFFE0A030));
    }

    /**
     * This stub returns a fixed image; Google Mobile Ads returns the ad's own logo.
     */
    public Image getLogo() {
        return logo;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
