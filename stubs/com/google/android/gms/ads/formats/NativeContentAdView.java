// Stand-in for Google Mobile Ads' NativeContentAdView, written for this project from its caller
// (admob_native, through JavaObject): the view group that holds a content ad's asset views. It is
// an AbsoluteLayout, as B4A panels are, so that PanelWrapper.AddView positions its children.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

public class NativeContentAdView extends AbsoluteLayout {
    private View headline, body, image, logo;
    private NativeContentAd ad;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View v) {
        headline = v;
    }

    public void setBodyView(View v) {
        body = v;
    }

    public void setImageView(View v) {
        image = v;
    }

    public void setLogoView(View v) {
        logo = v;
    }

    /** Binds the ad to the asset views registered above. */
    public void setNativeAd(NativeContentAd ad) {
        this.ad = ad;
    }
}
