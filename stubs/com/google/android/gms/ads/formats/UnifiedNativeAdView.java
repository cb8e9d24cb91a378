// Stand-in for Google Mobile Ads' UnifiedNativeAdView, written for this project from its callers
// (natives, listitems, through JavaObject): the view group of a unified native ad; an AbsoluteLayout,
// as B4A panels are, so that PanelWrapper.AddView positions its children.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

public class UnifiedNativeAdView extends AbsoluteLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    // With no ad network there is nothing to bind or report.
    public void setImageView(View v) {
    }

    /**
     * Empty in this stub; Google Mobile Ads binds the ad here for tracking.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
