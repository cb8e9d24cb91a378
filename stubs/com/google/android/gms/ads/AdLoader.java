// Stand-in for Google Mobile Ads' AdLoader, written for this project from its callers (natives,
// listitems and admob_native, through JavaObject): loads native ads for the listeners given to its
// Builder; with no ad network each load ends, posted, in AdListener.onAdFailedToLoad, unless
// TestAds' test fill hands each format listener the test ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        TestAds.endLoad(() -> {
            // Google Mobile Ads serves one ad per load; this stub gives one to each listener that
            // is set.
            if (builder.content != null)
                builder.content.onContentAdLoaded(new NativeContentAd(builder.context));
            if (builder.unified != null)
                builder.unified.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.context));
        }, () -> {
            if (builder.listener != null)
                builder.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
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
