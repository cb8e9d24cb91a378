// Stand-in for B4A's AdMob library (AdViewWrapper and its nested wrappers), written for this
// project from its callers (admob_banner2, admob_fullpage, natives, listitems). There is no ad
// network: every load ends, posted on the main thread, in `<event>_failedtoreceivead(error)`,
// unless TestAds.setTestFill(true) makes it end in `<event>_receivead` with the plain test ad.
package anywheresoftware.b4a.admobwrapper;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.TestAds;

/** A banner: a plain FrameLayout sized (in dip) by one of the SIZE_* values, -1 = full width. */
public class AdViewWrapper extends ViewWrapper<View> {
    public static final int[] SIZE_BANNER = {320, 50};
    public static final int[] SIZE_IAB_MRECT = {300, 250};
    public static final int[] SIZE_SMART_BANNER = {-1, 50};
    private static final String NO_FILL = String.valueOf(AdRequest.ERROR_CODE_NO_FILL);

    /**
     * adUnitId is ignored here; the library requests ads for that unit.
     */
    public void Initialize2(BA ba, String eventName, String adUnitId, int[] size) {
        FrameLayout v = new FrameLayout(ba.context);
        float density = ba.context.getResources().getDisplayMetrics().density;
        v.setMinimumWidth(size[0] < 0 ? 0 : (int) (size[0] * density));
        v.setMinimumHeight((int) (size[1] * density));
        setObject(v);
        innerInitialize(ba, eventName, true); // keeps ba and the lower-cased event name
    }

    public void LoadAd() {
        final FrameLayout v = (FrameLayout) getObject();
        TestAds.endLoad(() -> {
            if (v.getChildCount() == 0) {
                TextView t = new TextView(v.getContext());
                t.setText(TestAds.HEADLINE);
                t.setGravity(Gravity.CENTER);
                v.addView(t, new FrameLayout.LayoutParams(-1, -1));
            }
            ba.raiseEvent2(v, false, eventName + "_receivead", false);
        }, () -> ba.raiseEvent2(v, false, eventName + "_failedtoreceivead", false, NO_FILL));
    }

    /** Wraps an AdRequest.Builder. */
    public static class AdRequestBuilderWrapper extends AbsObjectWrapper<AdRequest.Builder> {
        public void NonPersonalizedAds() {
            getObject().addExtra("npa", "1");
        }
    }

    /** A full-screen ad; the wrapped object is its ad unit id. */
    public static class InterstitialAdWrapper extends AbsObjectWrapper<String> {
        private BA ba;
        private String event;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            event = eventName.toLowerCase(BA.cul);
            setObject(adUnitId);
        }

        public void LoadAd() {
            ready = false;
            TestAds.endLoad(() -> {
                ready = true;
                ba.raiseEvent2(this, false, event + "_receivead", false);
            }, () -> ba.raiseEvent2(this, false, event + "_failedtoreceivead", false, NO_FILL));
        }

        public boolean getReady() {
            return ready;
        }

        /** A loaded ad is used up by showing it; nothing real is drawn, the event still comes. */
        public void Show() {
            ready = false;
            BA.post(() -> ba.raiseEvent2(this, false, event + "_presentscreen", false), 0);
        }
    }
}
