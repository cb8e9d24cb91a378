// Stand-in for Google Mobile Ads' UnifiedNativeAd, written for this project from its callers
// (natives, listitems, through JavaObject).
package com.google.android.gms.ads.formats;

import android.content.Context;

public class UnifiedNativeAd extends NativeAd {
    /**
     * This stub can be constructed; in Google Mobile Ads the class is abstract.
     */
    public UnifiedNativeAd(Context context) {
        super(context);
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
