/*
 * Tests the shared helpers in codes, the remote defaults and the mdialog class, calling each
 * helper directly with a BA and checking what it leaves behind: started intents, toasts, files in
 * the internal directory, strings, spans, view properties or the thread policy. Most tests take
 * their BA from AdsTest.ba() rather than a launched activity, while the first test launches main
 * to check window colours and intents started from the process context. The dialog helper builds a
 * fresh mdialog on a new host panel per showing, and the dialog test then walks show, hide,
 * prepare and prepare_show in order, advancing the paused clock so the fades finish.
 */
package ql.bardari.mobardari_pish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.text.style.*;
import android.view.*;
import android.widget.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodesTest {
    @Before
    public void start() {
        MainTest.freshProcess();
    }

    @Test
    public void onTheHostWindowIntentsAndToast() throws Exception {
        MainTest.storeData();
        main a = MainTest.launch();
        BA ba = a.activityBA;
        // The status bar takes its colour from starter._intstatus, so the two must stay in step;
        // the navigation bar colour is a fixed value.
        assertEquals(starter._intstatus, a.getWindow().getStatusBarColor());
        assertEquals(-6598176, a.getWindow().getNavigationBarColor());
        assertEquals("a b", codes._removehtmltags(ba, "a <b>b</b>"));
        // Sharing starts one activity whose intent carries the send intent in EXTRA_INTENT, and
        // the share text ends with this package's id.
        codes._checkitinbazar(ba);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        // started from the process context
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("بارداری رو در کافه بازار ببین:\nhttp://cafebazaar.ir/app/?id=ql.bardari.mobardari_pish&ref=share",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The developer page is opened with the intent's package set to the Play Store app, so no
        // other handler is offered.
        codes._developerapps(ba);
        i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/developer?id=example_developer", i.getDataString());
        assertEquals("com.android.vending", i.getPackage());
        codes._toast(ba, "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void filesAndText() throws Exception {
        BA ba = AdsTest.ba();
        // _once is true only on the first call for a key: the second call with "m" returns false.
        assertTrue(codes._once(ba, "m"));
        assertFalse(codes._once(ba, "m"));
        String in = Common.File.getDirInternal();
        // _copydb copies an asset into the internal directory only when no file of that name is
        // there yet, so the overwrite below survives a second call.
        codes._copydb(ba, "rights.txt");
        assertEquals(Common.File.ReadString(Common.File.getDirAssets(), "rights.txt"), Common.File.ReadString(in, "rights.txt"));
        Common.File.WriteString(in, "rights.txt", "kept");
        codes._copydb(ba, "rights.txt");
        assertEquals("kept", Common.File.ReadString(in, "rights.txt"));
        // The last dot and what follows it are cut: "a.b.c" gives "a.b".
        assertEquals("a.b", codes._getfilename(ba, "a.b.c"));
        // Text longer than the limit is cut to it and gets "...": "abcd" with 3 gives "abc...";
        // text of exactly the limit is returned as it is.
        assertEquals("abc...", codes._shortentext(ba, "abcd", 3));
        assertEquals("abc", codes._shortentext(ba, "abc", 3));
        // The shared-file link is moved to its direct-download host and its query is dropped.
        assertEquals("https://www.dl.dropboxusercontent.com/s/f.zip", codes._drobbox(ba, "https://www.dropbox.com/s/f.zip?dl=0"));
        // Each regex match is wrapped as prefix, marker, match, marker, suffix: "1" becomes
        // "<*1*>", and matches at the start and end are wrapped too.
        assertEquals("a<*1*>b<*22*>", codes._patterncolor(ba, "a1b22", "\\d+", "*", "<", ">"));
        assertEquals("<*7*>a<*7*>", codes._patterncolor(ba, "7a7", "\\d+", "*", "<", ">"));
        // A string of 5001 characters comes back unchanged, with none of its matches wrapped.
        String big = "1".repeat(5001);
        assertEquals(big, codes._patterncolor(ba, big, "\\d+", "*", "<", ">"));
        // The {r}, {b} and {g} markers are removed and each enclosed run gets its own foreground
        // colour span: after removal the three letters sit at 0, 2 and 4.
        SpannableStringBuilder s = codes._colorify(ba, "{r}R{r}-{b}B{b}-{g}G{g}").getObject();
        assertEquals("R-B-G", s.toString());
        String spans = "";
        for (ForegroundColorSpan c : s.getSpans(0, 5, ForegroundColorSpan.class)) spans += c.getForegroundColor() + "@" + s.getSpanStart(c) + " ";
        assertEquals(0xFFFF0000 + "@0 -12236056@2 -16738800@4 ", spans);
        // Checked against this app's own package, which is always installed under the test runner.
        assertTrue(codes._chekisaappinstall(ba, "ql.bardari.mobardari_pish"));
    }

    /** The helpers that no page calls (the others are tested through the pages that call them). */
    @Test
    public void views() throws Exception {
        BA ba = AdsTest.ba();
        LabelWrapper l = new LabelWrapper();
        l.setObject(new TextView(ba.context));
        ConcreteViewWrapper v = new ConcreteViewWrapper();
        v.setObject(l.getObject());
        v.getObject().setElevation(5);
        // _sendback sets the view's elevation to 0.
        codes._sendback(ba, v);
        assertEquals(0, l.getObject().getElevation(), 0);
        codes._labelspace(ba, v, 1.5f);
        assertEquals(1.5f, l.getObject().getLineSpacingMultiplier(), 0);
        l.setWidth(100);
        l.setText("یک دو سه چهار پنج شش هفت هشت نه ده");
        // The height is set from the label's current width and text, so both are set first.
        codes._setlblheight(ba, l, 10);
        // the text laid out in the label's width, without its line spacing, and 10 more
        String t = l.getText();
        assertEquals(android.text.StaticLayout.Builder.obtain(t, 0, t.length(), l.getObject().getPaint(), 100).build().getHeight() + 10, l.getHeight());
        SeekBarWrapper sk = new SeekBarWrapper();
        sk.setObject(new SeekBar(ba.context));
        // The progress drawable's first layer is tinted with an SRC_IN filter of the given colour.
        codes._seekbar_color(ba, sk, 0xFF00FF00);
        LayerDrawable d = (LayerDrawable) sk.getObject().getProgressDrawable();
        assertEquals(new PorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_IN), d.getDrawable(0).getColorFilter());
        // A strict policy that kills the process is set first, so the check below shows that
        // _disablestrictmode replaced it with LAX.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyDeath().build());
        codes._disablestrictmode(ba);
        assertEquals(StrictMode.ThreadPolicy.LAX.toString(), StrictMode.getThreadPolicy().toString());
    }

    /**
     * Builds an activity wrapper of size by size pixels on a screen with the given qualifiers and
     * returns the ad height _setadmobheight picks for it.
     */
    static int admobHeight(String qualifiers, int size) throws Exception {
        RuntimeEnvironment.setQualifiers(qualifiers);
        // A BA with no activity, so only the application context and the qualifiers set above
        // shape the result.
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "t");
        ActivityWrapper act = new ActivityWrapper();
        act.setObject(new AbsoluteLayout(ba.context));
        act.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(size, size, 0, 0));
        return codes._setadmobheight(ba, act);
    }

    @Test
    public void admobHeightBySize() throws Exception {
        // At mdpi a dp is a pixel: a 380dp tall screen with a 300 px activity gives 32, an 800dp
        // tall one gives 90, and a 470dp screen with an 800 px activity also gives 90.
        assertEquals(32, admobHeight("w320dp-h380dp-mdpi", 300));
        assertEquals(90, admobHeight("w320dp-h800dp-mdpi", 300));
        assertEquals(90, admobHeight("w320dp-h470dp-mdpi", 800));
    }

    @Test
    public void stringsParseAndRemoteDefaults() throws Exception {
        // The globals are set first so _get returns the built-in default for "b2" when nothing
        // remote has been fetched.
        remote._process_globals();
        assertEquals("YOUR_B2_AD_UNIT_ID", remote._get(null, "b2"));
    }

    /** A new dialog on a new host panel, as the app makes one for each showing. */
    static mdialog dialog(BA ba, boolean forced) throws Exception {
        mdialog m = new mdialog();
        AbsoluteLayout host = AdsTest.holder(ba);
        // on the window, as the app's content panel is, so that the fades run
        ba.activity.addContentView(host, host.getLayoutParams());
        // Uses the "lytrefrence" layout; forced is passed through and "ev" is the event name.
        m._initialize(ba, host, null, "lytrefrence", forced, "ev");
        return m;
    }

    @Test
    public void dialogShowHidePrepareAndCover() throws Exception {
        BA ba = AdsTest.ba();
        mdialog m = dialog(ba, false);
        ViewGroup host = m._pnl.getObject();
        // The first _show on a new dialog returns true.
        assertTrue(m._show());
        ViewGroup dialog = (ViewGroup) ((ViewGroup) host.getChildAt(0)).getChildAt(0);
        // sized to the layout's root (300 x 230 dip) and centred
        assertEquals((Common.PerXToCurrent(50, ba) - 150) + "," + (Common.PerYToCurrent(50, ba) - 115) + " 300x230", AdsTest.at(dialog));
        // _getview(n) returns the n-th child of the dialog's inner panel, here the third.
        assertSame(((ViewGroup) dialog.getChildAt(0)).getChildAt(2), m._getview(2).getObject());
        // A second _show on a dialog already shown returns false and leaves the host with no
        // children.
        assertFalse(m._show());
        assertEquals(0, host.getChildCount());
        m = dialog(ba, false);
        host = m._pnl.getObject();
        m._show();
        // After _hide the dialog stays in the host until its fade ends, 400 ms of clock later.
        m._hide();
        assertEquals(1, host.getChildCount());
        MainTest.run(400);
        assertEquals(0, host.getChildCount());
        assertFalse(m._isshowen());
        m = dialog(ba, true);
        host = m._pnl.getObject();
        // Before _prepare no cover exists, so _prepare_show adds nothing.
        m._prepare_show();
        assertEquals(0, host.getChildCount());
        // _prepare adds the cover as the host's first child, hidden as GONE.
        m._prepare();
        View cover = host.getChildAt(0);
        assertEquals(View.GONE, cover.getVisibility());
        m._prepare_show();
        // On a forced dialog a click on the cover leaves it visible, raised to 2 dip.
        cover.performClick();
        MainTest.run(400);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(Common.DipToCurrent(2), cover.getElevation(), 0);
        // A further _prepare_show hides the cover again.
        m._prepare_show();
        assertEquals(View.GONE, cover.getVisibility());
    }
}
