// Stand-in for Google Mobile Ads' NativeContentAdView, written for this project from its caller
// (admob_native, through JavaObject): the view group that holds a content ad's asset views. It is
// an AbsoluteLayout, as B4A panels are, so that PanelWrapper.AddView positions its children.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

public class NativeContentAdView extends AbsoluteLayout {
    public NativeContentAdView(Context context) {
        super(context);
    }

    // With no ad network there is nothing to bind or report: the asset views show as the app set them.
    public void setHeadlineView(View v) {
    }

    public void setBodyView(View v) {
    }

    public void setImageView(View v) {
    }

    public void setLogoView(View v) {
    }

    /**
     * Empty in this stub; Google Mobile Ads registers the ad here for click and impression
     * tracking.
     */
    public void setNativeAd(NativeContentAd ad) {
    }
}
