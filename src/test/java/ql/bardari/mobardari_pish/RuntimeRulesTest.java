package ql.bardari.mobardari_pish;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.google.android.gms.ads.TestAds;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The runtime rules that the launch rests on, through the app's classes in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRulesTest {
    Activity activity;
    AbsoluteLayout content;
    BA ba;

    @Before
    public void host() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new AbsoluteLayout(activity);
        activity.setContentView(content);
        ba = new BA(activity, null, null, "ql.bardari.mobardari_pish.host");
        starter._process_globals();
    }

    @After
    public void noFill() {
        TestAds.setTestFill(false);
    }

    PanelWrapper panel(int width, int height) {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        content.addView(p.getObject(), new AbsoluteLayout.LayoutParams(width, height, 0, 0));
        return p;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static AbsoluteLayout.LayoutParams lp(View v) {
        return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
    }

    @Test
    public void eventsArePostedAndFallBackFromCallSubToTheSubs() throws Exception {
        TestAds.setTestFill(true);
        formmain menu = new formmain();
        menu._initialize(ba);
        admob_banner2 banner = new admob_banner2();
        // as formmain's page does: the received banner is handed to the menu by CallSub "admob_banner"
        banner._initialize(ba, menu, panel(320, 480).getObject(), "normal", "unit", 50);
        View ad = banner._bannerad.getObject();
        // the ad's event comes on a later turn of the loop, not inside LoadAd
        assertNotEquals(View.VISIBLE, ad.getVisibility());
        idle(0);
        // admob_banner2's callSub finds nothing, so its sub bannerad_receivead runs; formmain's
        // callSub matches "ADMOB_BANNER", which shows the banner in blue
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(Color.BLUE, ((ColorDrawable) ad.getBackground()).getColor());
    }

    static class Caller extends BA.ResumableSub {
        Object result;

        @Override
        public void resume(BA ba, Object[] r) {
            result = r[0];
        }
    }

    Caller download(MockWebServer server, String path) throws Exception {
        retrofit_string r = new retrofit_string();
        // an uninitialized params map: a GET
        r._initialize(ba, "http://127.0.0.1:" + server.getPort() + path, new anywheresoftware.b4a.objects.collections.Map(), 0);
        Caller c = new Caller();
        Common.WaitFor("complete", ba, c, r._downloadlink());
        return c;
    }

    @Test
    public void sleepAndWaitForResumeOnLaterTurnsOfTheLoop() throws Exception {
        // db._extract opens the database after Sleep(0): on the next turn, not within the call
        db._process_globals();
        db._extract(ba, "articles.db", "bardari-db");
        assertFalse(db._sql.IsInitialized());
        idle(0);
        Cursor c = db._sql.ExecQuery("select count(*) from t1");
        c.moveToFirst();
        assertTrue(c.getInt(0) >= 8);

        // each caller resumes with the value of the sub it waits for: /b's caller waits first,
        // /a's answer comes first
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return "/a".equals(r.getPath()) ? new MockResponse().setBody("<otherapps>[]<>")
                        : new MockResponse().setResponseCode(404).setHeadersDelay(300, MILLISECONDS);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            Caller b = download(server, "/b");
            Caller a = download(server, "/a");
            for (int i = 0; i < 500 && (a.result == null || b.result == null); i++) {
                Thread.sleep(10);
                idle(10);
            }
            assertEquals("<otherapps>[]<>", a.result);
            assertEquals("NOT_FOUND", b.result);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void loadLayoutBindsWiresEventsAndRunsTheDesignerScript() throws Exception {
        // a menu row as formmain's recycler makes it
        formmain menu = new formmain();
        menu._initialize(ba);
        PanelWrapper holder = panel(300, 60);
        menu._rv_oncreateviewholder(holder, 0);
        ViewGroup panel3 = (ViewGroup) holder.getObject().getChildAt(0);
        View label2 = panel3.getChildAt(0), imageview1 = panel3.getChildAt(1), panel2 = panel3.getChildAt(2);
        // imageview1 is bound to the field of that name of the class that loads the layout
        assertSame(imageview1, menu._imageview1.getObject());
        // LS_main_rv_item ran: label2 fills the gap between imageview1 and panel2, centred in panel3
        assertEquals(lp(imageview1).x + lp(imageview1).width, lp(label2).x);
        assertEquals(lp(panel2).x, lp(label2).x + lp(label2).width);
        assertEquals((lp(panel3).height - lp(label2).height) / 2, lp(label2).y);

        // lytrefrence's close label has no field: its eventName "btn" raises mdialog's btn_click,
        // whose Sender is the label; after Sleep(100) the sub reads the label's android:tag
        mdialog dialog = new mdialog();
        dialog._initialize(ba, panel(320, 480).getObject(), null, "lytrefrence", false, "x");
        dialog._show();
        TextView close = (TextView) ((ViewGroup) dialog._getpanel().getObject().getChildAt(0)).getChildAt(2);
        float size = close.getTextSize();
        close.performClick();
        assertTrue(close.getTextSize() > size);
        idle(99);
        assertEquals("", dialog._strclickedbtn);
        idle(1);
        assertEquals("aaclose", dialog._strclickedbtn);
        assertEquals(size, close.getTextSize(), 0.01f);
    }
}
