/*
 * Tests main's launch from splash to menu and holds the helpers the other test classes share. Each
 * test begins in a fresh process with a paused choreographer, so frames and animations move only
 * when run advances the main looper's clock, and a test can see the splash before the menu. A
 * local server serves the shipped app data, and starter._datalink is pointed at it, so any
 * download in a test reaches it rather than the network. The view helpers walk the view tree depth
 * first, skip views that are not VISIBLE along with their children, and return the first match.
 */
package ql.bardari.mobardari_pish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    /**
     * The activity under test, set by the launch test.
     */
    main activity;
    /**
     * Started before each test and shut down after it, so each test gets its own port.
     */
    MockWebServer server;

    @Before
    public void start() throws Exception {
        freshProcess();
        server = dataServer();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** A new process for main: its globals run again, and frames run only as the test's clock
     * advances, so each page can be seen before the next. */
    static void freshProcess() {
        // With processBA null, the next launch of main runs its process globals again as in a new
        // process.
        main.processBA = null;
        // Paused frames run only when the looper's clock is advanced, by run or idleFor.
        ShadowChoreographer.setPaused(true);
    }

    /** App data stored a moment ago is used as it is, so a launch downloads nothing. */
    static void storeData() throws Exception {
        // Copied with a just-now modification time, so the data counts as fresh and main reads it
        // without a request.
        Files.copy(Paths.get("src/main/assets/data"), RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("data"));
    }

    /** A server on 127.0.0.1 serving the shipped app data: starter._datalink points at it. */
    static MockWebServer dataServer() throws Exception {
        // Only one response is queued, so only the first request gets the data.
        MockWebServer s = new MockWebServer();
        byte[] data = RuntimeEnvironment.getApplication().getAssets().open("data").readAllBytes();
        s.enqueue(new MockResponse().setBody(new okio.Buffer().write(data)));
        // Port 0 lets the system pick a free port, read back below for the link.
        s.start(InetAddress.getByName("127.0.0.1"), 0);
        starter._datalink = "http://127.0.0.1:" + s.getPort() + "/data";
        return s;
    }

    /** Runs the main looper for ms of clock time, in steps. */
    static void run(long ms) {
        // Advances in 50 ms steps so timers and frames due in between run in order; a length that
        // is not a multiple of 50 rounds up, so run(30) idles 50 ms.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void texts(View v, ArrayList<String> out) {
        // An invisible or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only texts that are not empty are collected, in depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static ArrayList<String> texts(View v) {
        ArrayList<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    /** Launches main and runs its looper until the main menu shows. */
    static main launch() {
        main a = Robolectric.buildActivity(main.class).setup().get();
        // Waits up to 100 rounds of 100 ms, ten seconds of clock, for the menu's first entry.
        for (int i = 0; i < 100 && !texts(a.getWindow().getDecorView()).contains("لیست مقالات"); i++) run(100);
        return a;
    }

    /** The shown label (not a text box) with text s, or null. */
    static TextView byText(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Text boxes are skipped even when their text matches, so typed search text never counts
        // as a label.
        if (v instanceof TextView && !(v instanceof EditText) && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = byText(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the recycler row showing the text s, scrolling the list to it first. */
    static void tapRow(View root, String s) {
        RecyclerView rv = (RecyclerView) find(root, RecyclerView.class);
        // Scrolls one position at a time until a row with the text is bound, stopping after the
        // last item.
        for (int i = 0; byText(rv, s) == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            run(100);
        }
        // Climbs from the label to the recycler's direct child, the row, since the click listener
        // is set on it; if the text was never found this fails with a null pointer.
        View v = byText(rv, s);
        while (v.getParent() != rv) v = (View) v.getParent();
        v.performClick();
        // Gives the page or dialog opened by the tap time to appear.
        run(1500);
    }

    @Test
    public void launchShowsSplashThenMenu() throws Exception {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        activity = c.get();
        View root = activity.getWindow().getDecorView();
        ArrayList<String> splash = texts(root);
        // Polls in 10 ms steps, for at most a second of clock, so the splash is seen before it
        // gives way to the menu.
        for (int i = 0; i < 100 && !splash.contains("بارداری"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            splash = texts(root);
        }
        assertTrue(splash.toString(), splash.contains("بارداری"));
        assertTrue(splash.toString(), splash.stream().anyMatch(s -> s.startsWith("جامع ترین بانک مقالات مرتبط با")));
        // Two seconds of clock take the splash to the menu.
        run(2000);
        ArrayList<String> menu = texts(root);
        for (String entry : new String[] {"لیست مقالات", "جستجو", "علاقه مندی ها", "دیگر برنامه ها"})
            assertTrue(menu.toString(), menu.contains(entry));
        // six slider cards, each titled from its row of t1
        ViewGroup cards = (ViewGroup) ((ViewGroup) find(root, HorizontalScrollView.class)).getChildAt(0);
        // Each card's tag is the id of its row in t1, and its first text is that title shortened
        // to 30 characters.
        assertEquals(6, cards.getChildCount());
        for (int i = 0; i < 6; i++) {
            View card = cards.getChildAt(i);
            String title = title(card.getTag());
            assertEquals(codes._shortentext(null, title, 30), texts(card).get(0));
        }
        View card = cards.getChildAt(2);
        // Tapping the third card opens the article whose text begins with its full title.
        card.performClick();
        run(1000);
        String title = title(card.getTag());
        assertTrue(texts(root).stream().anyMatch(s -> s.startsWith(title)));

        // fewer rows than cards: one card a row
        SQLiteDatabase.openDatabase(activity.getFilesDir() + "/splash/articles.db", null, SQLiteDatabase.OPEN_READWRITE)
                .execSQL("delete from t1 where id > ?", new Object[] {3});
        // Rows with id above 3 are deleted from the article database, and after a relaunch only
        // three cards show.
        freshProcess();
        root = launch().getWindow().getDecorView();
        assertEquals(3, ((ViewGroup) ((ViewGroup) find(root, HorizontalScrollView.class)).getChildAt(0)).getChildCount());
    }

    static String title(Object id) {
        // Reads through the app's open connection in db._sql, so the app must have opened the
        // database first.
        android.database.Cursor c = db._sql.ExecQuery2("select title from t1 where id = ?", new String[] {String.valueOf(id)});
        c.moveToFirst();
        return c.getString(0);
    }

    static View find(View v, Class<?> cls) {
        // Same walk as byText, matching on class instead of text.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }
}
