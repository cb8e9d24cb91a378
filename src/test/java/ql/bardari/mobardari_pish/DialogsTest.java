/*
 * Drives the dialogs and pages opened from main's menu as a user would: each test launches main on
 * stored data, taps menu rows with MainTest.tapRow, clicks the shown labels and checks what is
 * then visible, started or finishing. Helpers from MainTest find labels by text and advance the
 * paused clock, so every click is followed by a run long enough for fades and fragment changes.
 * Intents are read one at a time from the application's shadow, so each check takes the intent
 * started by the step just before it.
 */
package ql.bardari.mobardari_pish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ql.bardari.mobardari_pish.MainTest.byText;
import static ql.bardari.mobardari_pish.MainTest.find;
import static ql.bardari.mobardari_pish.MainTest.run;
import static ql.bardari.mobardari_pish.MainTest.tapRow;
import static ql.bardari.mobardari_pish.MainTest.texts;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The sources, privacy and exit dialogs, the other apps page and the app page, run from main. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {
    /**
     * The launched main, replaced for each test by start.
     */
    main activity;
    /**
     * The window's decor view, so dialogs added to the window are searched as well as the content.
     */
    View root;

    @Before
    public void start() throws Exception {
        MainTest.freshProcess();
        MainTest.storeData();
        activity = MainTest.launch();
        root = activity.getWindow().getDecorView();
        // Lets the menu's entrance animations finish before the first tap.
        run(1500);
    }

    /**
     * Sends only the key-down of the back key, then runs the clock so any dialog or page change
     * settles.
     */
    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(1000);
    }

    /**
     * Takes the next started activity's intent off the application's queue, or null when none was
     * started since the last call.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void sourcesDialogClosesOnTheCover() {
        tapRow(root, "منابع");
        TextView title = byText(root, "منبع برنامه");
        // The cover is the title label's great-grandparent; clicking it closes this dialog.
        View cover = (View) title.getParent().getParent().getParent();
        cover.performClick();
        run(500);
        assertNull(byText(root, "منبع برنامه"));
    }

    @Test
    public void dialogCacheButtonThenShownAgain() throws Exception {
        mdialog m = new mdialog();
        ViewGroup host = activity._pnlcontent.getObject();
        // Shown on main's content panel, with main as the owner and no event name.
        m._initialize(activity.activityBA, host, activity, "lytrefrence", false, "");
        m._show();
        // a button tagged "cache": the stored app data is deleted, the tag kept, the cover hidden
        TextView btn = byText(root, "بستن");
        // The tag decides what the button does: with "cache" the stored data file is deleted.
        btn.setTag("cache");
        btn.performClick();
        run(1000);
        assertFalse(new java.io.File(activity.getFilesDir(), "data").exists());
        // The clicked button's tag is stored with "aa" in front.
        assertEquals("aacache", m._strclickedbtn);
        assertNull(byText(root, "بستن"));
        // hidden and shown again: the new cover is in the host
        m._hide();
        run(500);
        m._show();
        // After a hide and a new show the cover is back in the host, so the dialog can be reopened
        // after closing.
        assertTrue(host.indexOfChild(m._pnlcover.getObject()) >= 0);
        assertTrue(byText(root, "بستن").isShown());
    }

    @Test
    public void privacyDialogShowsColouredRights() {
        tapRow(root, "حریم شخصی");
        // The first visible scroll view is the one in the privacy dialog; its parent's first text
        // is the title.
        ScrollView sv = (ScrollView) find(root, ScrollView.class);
        assertEquals("حریم شخصی", texts((View) sv.getParent()).get(0));
        TextView lbl = (TextView) ((ViewGroup) sv.getChildAt(0)).getChildAt(0);
        Spanned s = (Spanned) lbl.getText();
        assertFalse(s.toString().contains("<b>"));
        // The HTML tags are gone from the text and four headings are coloured, the first span
        // covering exactly the first heading.
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(4, spans.length);
        assertEquals(0xffec57c8, spans[0].getForegroundColor());
        assertEquals("اطلاعات شخصی:", s.subSequence(s.getSpanStart(spans[0]), s.getSpanEnd(spans[0])).toString());
        // the label and the scroll panel take the text's height
        assertTrue(lbl.getLayoutParams().height > 0);
        assertEquals(lbl.getLayoutParams().height, sv.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void exitDialogFromMenuAndBackKey() {
        tapRow(root, "خروج");
        ViewGroup dialog = (ViewGroup) byText(root, "از برنامه خارج می‌شوید؟").getParent();
        // the strip lists the other apps, the ad holder got the banner and its placeholder
        ViewGroup strip = (ViewGroup) ((HorizontalScrollView) dialog.getChildAt(4)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("پیش از بارداری", texts(strip.getChildAt(0)).get(0));
        assertEquals("تغذیه مادر", texts(strip.getChildAt(2)).get(0));
        // The ad holder is the dialog's second child and gains two children.
        assertEquals(2, ((ViewGroup) dialog.getChildAt(1)).getChildCount());
        byText(dialog, "ماندن").performClick();
        run(1000);
        assertNull(byText(root, "از برنامه خارج می‌شوید؟"));
        // The back key on the menu opens the same exit dialog again, so the strip found earlier is
        // still the shown one.
        back();
        assertTrue(texts(root).contains("از برنامه خارج می‌شوید؟"));
        // Tapping an app in the strip opens its store page through the Play Store app without
        // closing main.
        strip.getChildAt(0).performClick();
        Intent in = started();
        assertEquals("market://details?id=com.example.pishbardari", in.getDataString());
        assertEquals("com.android.vending", in.getPackage());
        assertFalse(activity.isFinishing());
        // Only the exit button finishes the activity.
        byText(dialog, "خروج").performClick();
        run(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherAppsPageOpensAnAppAndGoesBack() {
        // The other apps page replaces the menu, so the menu's first label is no longer shown.
        tapRow(root, "دیگر برنامه ها");
        assertTrue(texts(root).contains("دیگر برنامه ها"));
        assertNull(byText(root, "لیست مقالات"));
        assertTrue(texts(root).containsAll(java.util.List.of("پیش از بارداری", "نوزاد من", "تغذیه مادر")));
        // This app's row opens a web page link instead of a store app link.
        tapRow(root, "تغذیه مادر");
        assertEquals("https://myket.ir/app/com.example.taghziemadar/", started().getDataString());
        back();
        assertTrue(texts(root).contains("لیست مقالات"));
    }

    @Test
    public void appPageLinkKinds() throws Exception {
        apppage page = new apppage();
        // Bazaar links need the Bazaar app
        page._initialize(activity.activityBA, "https://cafebazaar.ir/app/?id=a.d");
        // Without the store app installed nothing is started and a toast says the app is needed.
        assertNull(started());
        assertEquals("این قابلیت به نرم افزار «کافه بازار» نیاز دارد", ShadowToast.getTextOfLatestToast());
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        // Once a package of that name is installed, the same link is started as a details link
        // with the same id.
        shadowOf(activity.getPackageManager()).installPackage(bazaar);
        page._initialize(activity.activityBA, "https://cafebazaar.ir/app/?id=a.d");
        assertEquals("bazaar://details?id=a.d", started().getDataString());
    }
}
