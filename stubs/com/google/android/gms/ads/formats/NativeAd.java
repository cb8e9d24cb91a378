// Stand-in for Google Mobile Ads' NativeAd, written for this project from its callers (natives,
// listitems, admob_native): a native ad's headline, body and images. With no ad network, the only
// native ads here are TestAds' plain test ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.TestAds;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    private final List<Image> images;

    NativeAd(Context context) {
        images = Collections.singletonList(new Image(TestAds.image(context, 0xFF5B8DB8)));
    }

    /**
     * This stub returns fixed text; Google Mobile Ads returns the served ad's headline.
     */
    public String getHeadline() {
        return TestAds.HEADLINE;
    }

    public String getBody() {
        return TestAds.BODY;
    }

    public List<Image> getImages() {
        return images;
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
