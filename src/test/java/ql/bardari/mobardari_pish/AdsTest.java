/*
 * Robolectric tests of the app's ad code with TestAds, whose static fill switch decides whether ad
 * requests succeed here. One test launches the app and follows the page banner and a list's native
 * ad row from the menu to the list and back. The others build a bare activity and check how the
 * banner, interstitial and native ad classes read their unit strings. They also check how those
 * classes place their views in a 300 x 400 panel and raise their events.
 */
package ql.bardari.mobardari_pish;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.ads.TestAds;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    View root;

    @Before
    public void start() {
        MainTest.freshProcess();
    }

    @After
    public void end() {
        // The fill switch is static, so it is turned off after each test in case the test turned
        // it on.
        TestAds.setTestFill(false);
    }

    /** The shown page's banner view: a FrameLayout in a panel. */
    static View banner(View v) {
        // Matches the exact FrameLayout class only, in a panel that is on screen, so banners of
        // hidden pages are skipped.
        if (v.getClass() == FrameLayout.class && v.getParent() instanceof AbsoluteLayout && ((View) v.getParent()).isShown()) return v;
        // Depth-first in child order; the first match wins, and null means no shown banner.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = banner(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    static AbsoluteLayout.LayoutParams lp(View v) {
        return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
    }

    /** Where the view is placed in its panel: "left,top widthxheight". */
    static String at(View v) {
        AbsoluteLayout.LayoutParams p = lp(v);
        // For x 0, y 420, width 320 and height 50 this gives "0,420 320x50".
        return p.x + "," + p.y + " " + p.width + "x" + p.height;
    }

    /** Opens the article list from the menu; returns its recycler scrolled to the first ad row (7). */
    RecyclerView openList() {
        ((RecyclerView) MainTest.find(root, RecyclerView.class)).getChildAt(0).performClick();
        MainTest.run(2000);
        // The list page is a new view tree, so its recycler is looked up again.
        RecyclerView rv = (RecyclerView) MainTest.find(root, RecyclerView.class);
        rv.scrollToPosition(7);
        MainTest.run(1000);
        return rv;
    }

    static ViewGroup adRow(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if ("ad".equals(rv.getChildAt(i).getTag())) return (ViewGroup) rv.getChildAt(i);
        return null;
    }

    @Test
    public void pagesGetThePlaceholderThenSlideInFilledAds() throws Exception {
        MainTest.storeData();
        main a = MainTest.launch();
        root = a.getWindow().getDecorView();
        View b = banner(root);
        ViewGroup holder = (ViewGroup) b.getParent();
        // The banner starts hidden; the view after it in the panel, the placeholder, takes the
        // bottom strip at 470 - 50 = 420.
        assertEquals(View.GONE, b.getVisibility());
        // the host's screen is 320 x 470
        assertEquals("0,420 320x50", at(holder.getChildAt(holder.indexOfChild(b) + 1)));
        TestAds.setTestFill(true);
        RecyclerView rv = openList();
        // the list gave the banner its height, once
        assertEquals("0,56 320x364", at(rv));
        // The list, at 0,56 and 364 high, ends at 56 + 364 = 420, where the banner strip begins.
        assertEquals("0,420 320x50", at(banner(root)));
        ViewGroup row = adRow(rv);
        // In the ad row, child 1 is the image, child 2 the headline and child 3 the body.
        assertEquals(TestAds.HEADLINE, ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals(TestAds.BODY, ((TextView) row.getChildAt(3)).getText().toString());
        assertTrue(((ImageView) row.getChildAt(1)).getBackground() instanceof BitmapDrawable);
        // Back pops the list off the back stack, so the menu page returns and its banner is shown
        // in the same strip.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        MainTest.run(2000);
        b = banner(root);
        assertTrue(b.isShown());
        assertEquals("0,420 320x50", at(b));
        assertEquals(0xFF0000FF, ((ColorDrawable) b.getBackground()).getColor());
    }

    static BA ba() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is the context; no parent BA and no event target.
        return new BA(a, null, null, "test");
    }

    static AbsoluteLayout holder(BA ba) {
        AbsoluteLayout h = new AbsoluteLayout(ba.context);
        // A 300 x 400 panel at 0,0 for the ad views to be placed in.
        h.setLayoutParams(new AbsoluteLayout.LayoutParams(300, 400, 0, 0));
        return h;
    }

    @Test
    public void bannerUnitsAndSizes() throws Exception {
        BA ba = ba();
        AbsoluteLayout h = holder(ba);
        new admob_banner2()._initialize(ba, null, h, "normal", "x", 50);
        // A unit of "x" is reported in the log, under tag B4A, as "empty adunit".
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("empty adunit")));
        new admob_banner2()._initialize(ba, null, h, "normal", "0unit", 50);
        MainTest.run(100);
        // With the unit "0unit" nothing is added to the panel.
        assertEquals(0, h.getChildCount());
        admob_banner2 mrect = new admob_banner2();
        mrect._initialize(ba, null, h, "300", "1unit", 50);
        // The unit is kept without its first character.
        assertEquals("unit", mrect._stradunit);
        assertEquals(View.VISIBLE, h.getChildAt(0).getVisibility());
        // With size "300" the banner fills the whole panel.
        assertEquals("0,0 300x400", at(h.getChildAt(0)));
        AbsoluteLayout h2 = holder(ba);
        // A 50 px banner at the bottom of the 400 px panel sits at 400 - 50 = 350.
        new admob_banner2()._initialize(ba, null, h2, "smart", "unit", 50);
        MainTest.run(100);
        // the banner at the bottom, then the placeholder over it when no ad came
        assertEquals("0,350 300x50", at(h2.getChildAt(0)));
        assertEquals("0,350 300x50", at(h2.getChildAt(1)));
    }

    /** Records the params of the event it waits for. */
    static class Catch extends BA.ResumableSub {
        /**
         * Params of the awaited event; stays null while the event has not come.
         */
        Object[] got;

        public void resume(BA ba, Object[] r) {
            got = r;
        }
    }

    static Catch await(BA ba, String event) {
        Catch c = new Catch();
        // Registers c to be resumed when the event is raised on this BA.
        Common.WaitFor(event, ba, c, null);
        return c;
    }

    @Test
    public void interstitialUnitsAndShow() throws Exception {
        BA ba = ba();
        admob_fullpage f = new admob_fullpage();
        f._initialize(ba, "1short");
        // "1short" leaves the interstitial uninitialized, as "0unit-id" does next; "1unit-id"
        // below initializes it with "unit-id".
        assertFalse(f._iad.IsInitialized());
        f._initialize(ba, "0unit-id");
        assertFalse(f._iad.IsInitialized());
        f._initialize(ba, "1unit-id");
        assertEquals("unit-id", f._iad.getObject());
        MainTest.run(100);
        // Awaited on the interstitial's own BA, where its events are raised.
        Catch shown = await(f.getBA(), "iad_presentscreen");
        f._showit();
        MainTest.run(100);
        // With no fill, showing raises no present-screen event.
        assertNull(shown.got);
        TestAds.setTestFill(true);
        f._initialize(ba, "1unit-id");
        MainTest.run(100);
        assertTrue(f._iad.getReady());
        f._showit();
        MainTest.run(100);
        assertNotNull(shown.got);
        // Showing uses up the loaded ad, so it is no longer ready.
        assertFalse(f._iad.getReady());
    }

    static Map row(BA ba, String token) {
        Map mp = new Map();
        mp.Initialize();
        for (String k : new String[] {"title", "body"}) mp.Put(k, new TextView(ba.context));
        mp.Put("img", new ImageView(ba.context));
        mp.Put("parent", holder(ba));
        mp.Put("token", token);
        return mp;
    }

    @Test
    public void nativeRequestsAndEvents() throws Exception {
        BA ba = ba();
        starter._process_globals();
        natives zero = new natives();
        zero._initialize(ba, row(ba, "0unit"));
        Catch none = await(zero.getBA(), "nativead_failedtoreceivead");
        natives n = new natives();
        n._initialize(ba, row(ba, "unit"));
        Catch failed = await(n.getBA(), "nativead_failedtoreceivead");
        admob_native an = new admob_native();
        PanelWrapper pn = new PanelWrapper();
        pn.setObject(holder(ba));
        an._initialize(ba, pn, "unit");
        Catch failed2 = await(an.getBA(), "nativead_failedtoreceivead");
        MainTest.run(100);
        // The "0unit" token gets no failure event, while both "unit" requests fail with "3" when
        // there is no fill.
        assertNull(none.got);
        assertEquals("3", failed.got[0]);
        assertEquals("3", failed2.got[0]);
        // The failed request adds nothing to the panel.
        assertEquals(0, pn.getObject().getChildCount());
        TestAds.setTestFill(true);
        an._initialize(ba, pn, "unit");
        MainTest.run(100);
        // the content ad view: its panel (image, title strip, logo) and the "Ad" badge
        ViewGroup ad = (ViewGroup) pn.GetView(0).getObject();
        ViewGroup content = (ViewGroup) ad.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(1)).getText().toString());
        assertTrue(content.getChildAt(0).getBackground() instanceof BitmapDrawable);
        ViewGroup strip = (ViewGroup) content.getChildAt(1);
        // The title strip sits at y 260 inside the content panel, and the logo is 112 px wide.
        assertEquals(260, lp(strip).y);
        assertEquals(TestAds.HEADLINE, ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(112, lp(content.getChildAt(2)).width);

        // a content ad with a logo and no image: the logo alone, sized as with an image
        admob_native bare = new admob_native();
        PanelWrapper pn2 = new PanelWrapper();
        pn2.setObject(holder(ba));
        bare._initialize(ba, pn2, "unit");
        // The loaded event is raised straight on the class's BA, so no ad request is needed.
        bare.getBA().raiseEvent2(null, true, "contentadloaded_event", false, "onContentAdLoaded", new Object[] {new NoImages(ba.context)});
        content = (ViewGroup) ((ViewGroup) pn2.GetView(0).getObject()).getChildAt(0);
        assertEquals(1, content.getChildCount());
        assertEquals(112, lp(content.getChildAt(0)).width);

        // a unified native ad in a list row: the ad view, bound to the ad, is added to the row
        natives filled = new natives();
        Map mp = row(ba, "unit");
        filled._initialize(ba, mp);
        MainTest.run(100);
        ViewGroup parent = (ViewGroup) mp.Get("parent");
        assertTrue(parent.getChildAt(parent.getChildCount() - 1) instanceof UnifiedNativeAdView);
    }

    /**
     * A test content ad that reports an empty image list.
     */
    public static class NoImages extends NativeContentAd {
        public NoImages(android.content.Context c) {
            super(c);
        }

        @Override
        public java.util.List<Image> getImages() {
            return java.util.Collections.emptyList();
        }
    }
}
