// Stand-in for Google Mobile Ads' AdRequest, written for this project from its callers (natives,
// listitems, admob_native and the AdMob wrapper): a request with its extras (e.g. npa = 1).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        public Builder addExtra(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new Bundle(extras));
        }
    }
}
