// Stand-in for Google Mobile Ads' AdRequest, written for this project from its callers (natives,
// listitems, admob_native and the AdMob wrapper): a request; with no ad network its extras (e.g.
// npa = 1) go nowhere.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addExtra(String key, String value) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
