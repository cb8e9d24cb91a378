// Stand-in for Google Mobile Ads' AdLoader, written for this project from its callers (natives,
// listitems and admob_native, through JavaObject): loads native ads for the listeners given to its
// Builder; with no ad network each load ends, posted, in AdListener.onAdFailedToLoad, unless
// TestAds' test fill hands each format listener the test ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder b;

    private AdLoader(Builder b) {
        this.b = b;
    }

    public void loadAd(AdRequest request) {
        TestAds.endLoad(() -> {
            if (b.content != null)
                b.content.onContentAdLoaded(new NativeContentAd(b.context));
            if (b.unified != null)
                b.unified.onUnifiedNativeAdLoaded(new UnifiedNativeAd(b.context));
        }, () -> {
            if (b.listener != null)
                b.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public static class Builder {
        final Context context;
        NativeContentAd.OnContentAdLoadedListener content;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unified;
        AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener l) {
            content = l;
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener l) {
            unified = l;
            return this;
        }

        public Builder withAdListener(AdListener l) {
            listener = l;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
