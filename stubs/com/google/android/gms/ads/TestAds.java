// Written for this project (no counterpart in Google Mobile Ads): the switch and the plain test ad
// of the ad stand-ins. There is no ad network here, so every load ends, posted on the main thread,
// as failed to receive; a test may call setTestFill(true) so that loads fill with this test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class TestAds {
    public static final String HEADLINE = "Test ad";
    public static final String BODY = "A plain test ad; no ad network is used.";
    private static volatile boolean fill;

    private TestAds() {
    }

    /** Only tests call this: true makes later loads fill with the test ad. */
    public static void setTestFill(boolean on) {
        fill = on;
    }

    /** Ends a load started now: posts filled when the switch is on, else failed. */
    public static void endLoad(Runnable filled, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(fill ? filled : failed);
    }

    /** The test ad's image: a small solid bitmap. */
    public static Drawable image(Context context, int color) {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return new BitmapDrawable(context.getResources(), b);
    }
}
