/*
 * Runs the online parts of the app against a local server: download of the app data, the string
 * requests, the article list and an article page, and image loading. Before each test the shipped
 * app data is stored with its links pointed at the server and main is launched on it, then
 * starter._datalink is set to the server so a later refresh also downloads from it. Server replies
 * come on other threads, so until alternates running the main looper with short real sleeps and
 * fails when its condition does not hold after 300 rounds. Results are read from the starter's
 * shared lists and appdata map, from views, toasts and the requests the server recorded.
 */
package ql.bardari.mobardari_pish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.sylavio.fragments.Amir_FragmentTransaction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The online parts, against a server on this machine that the app data points at. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineTest {
    /**
     * One server for the test, started in start and shut down in stop.
     */
    final MockWebServer server = new MockWebServer();
    /**
     * The stored app data file in the app's files directory.
     */
    final File data = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data");
    main activity;

    @Before
    public void start() throws Exception {
        MainTest.freshProcess();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // the shipped app data with its links on this server, stored now: main's start reads it
        // without downloading
        String shipped = new String(RuntimeEnvironment.getApplication().getAssets().open("data").readAllBytes(), StandardCharsets.UTF_8);
        // Every link with the shipped host prefix is rewritten to this server's root before main
        // starts, so pages and images are requested from it.
        Files.writeString(data.toPath(), shipped.replace("http://example.com/", server.url("/").toString()));
        activity = Robolectric.buildActivity(main.class).setup().get();
        // Lets main finish starting on the stored data before the link below is changed.
        MainTest.run(2000);
        starter._datalink = server.url("/data").toString();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Runs the looper until done holds: the server's replies come on other threads. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Each round runs 50 ms of clock and sleeps 10 ms of real time, so replies from other
        // threads are delivered; the last check fails the test if the condition still does not
        // hold.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            MainTest.run(50);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    download_data refresh() throws Exception {
        // Each refresh uses a new download_data with no extra request fields, storing into the
        // file named "data".
        download_data dd = new download_data();
        dd._initialize(main.processBA, starter._datalink, "data", new Map());
        return dd;
    }

    @Test
    public void firstRunSeedsTheAppDataThenDownloadsIt() throws Exception {
        // With no stored file, the first run seeds the data from the shipped asset at once, so the
        // old link is readable before the reply.
        data.delete();
        // The stored format is a key in angle brackets, its value and "<>": this body gives dl1
        // the value "served___x".
        server.enqueue(new MockResponse().setBody("<dl1>served___x<>"));
        download_data dd = refresh();
        // seeded from the shipped asset at once
        assertTrue(dd._getdata("dl1").startsWith("http://example.com/articles/page/___"));
        // The downloaded data replaces starter._appdata and is written to the file as it came.
        until(() -> "served___x".equals(starter._appdata.Get("dl1")));
        assertEquals("/data", server.takeRequest().getPath());
        assertEquals("<dl1>served___x<>", Files.readString(data.toPath()));
    }

    @Test
    public void refreshRule() throws Exception {
        // fresh: the stored data, no request
        Files.writeString(data.toPath(), "<k>stored<>");
        // A file written just now is fresh, so the stored data is used and no request is made.
        refresh();
        assertEquals("stored", starter._appdata.Get("k"));
        assertEquals(0, server.getRequestCount());
        // a day and an hour old: downloaded and stored
        data.setLastModified(System.currentTimeMillis() - 25 * 3600_000L);
        // A file 25 hours old counts as stale, so it is downloaded again.
        server.enqueue(new MockResponse().setBody("<k>served<>"));
        refresh();
        until(() -> "served".equals(starter._appdata.Get("k")));
        assertEquals("<k>served<>", Files.readString(data.toPath()));
        // failed (NOT_FOUND): the stored data
        data.setLastModified(System.currentTimeMillis() - 25 * 3600_000L);
        server.enqueue(new MockResponse().setResponseCode(404));
        // The map is emptied so the check below shows the stored file was read again after the
        // 404.
        starter._appdata = Common.createMap(new Object[0]);
        refresh();
        until(() -> "served".equals(starter._appdata.Get("k")));
        // The stale file still caused a request; the two requests are the two stale refreshes.
        assertEquals(2, server.getRequestCount());
        // failed on the first run: the shipped data, and a toast
        data.delete();
        // With no stored file and a failed download the shipped data is used and a toast reports
        // the network error.
        server.enqueue(new MockResponse().setResponseCode(404));
        refresh();
        until(() -> "خطا در دسترسی به اینترنت".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(starter._appdata.Get("dl1").toString().startsWith("http://example.com/"));
    }

    static Object result(retrofit_string r) throws Exception {
        final Object[] out = new Object[1];
        // Waits for the "complete" event raised by _downloadlink and keeps its first value, the
        // reply body or an error name.
        Common.WaitFor("complete", main.processBA, new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                out[0] = result[0];
            }
        }, r._downloadlink());
        // Polls until the event arrives, since it is raised on the main looper after the reply.
        until(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void retrofitStringGetsOrPosts() throws Exception {
        server.enqueue(new MockResponse().setBody("got"));
        retrofit_string r = new retrofit_string();
        // An empty map of fields sends a GET.
        r._initialize(main.processBA, server.url("/a").toString(), new Map(), 0);
        assertEquals("got", result(r));
        assertEquals("GET", server.takeRequest().getMethod());

        server.enqueue(new MockResponse().setBody("posted"));
        r = new retrofit_string();
        // A non-empty map sends a POST with the fields form-encoded, here "q=1".
        r._initialize(main.processBA, server.url("/b").toString(), Common.createMap(new Object[] {"q", "1"}), 0);
        assertEquals("posted", result(r));
        RecordedRequest post = server.takeRequest();
        assertEquals("POST /b q=1", post.getMethod() + " " + post.getPath() + " " + post.getBody().readUtf8());

        server.enqueue(new MockResponse().setResponseCode(404).setBody("gone"));
        r = new retrofit_string();
        r._initialize(main.processBA, server.url("/c").toString(), new Map(), 0);
        // A 404 gives the string "NOT_FOUND" instead of the body.
        assertEquals("NOT_FOUND", result(r));
    }

    static String item(String link, String title, String views) {
        // One list item as the list page shows it: link and title in the anchor, the image path
        // from views, then a date and a view count.
        return "<a href=\"" + link + "\" title=\"" + title + "\"><img src=\"/" + views + ".png\"></a>"
                + "<span class=\"date\">1402/01/0" + views + "</span><span class=\"views\">" + views + "</span>";
    }

    @Test
    public void onlineListFillsTheStarterLists() throws Exception {
        listitems list = new listitems();
        list._initialize(activity.activityBA);
        // The list fragment is shown first so its progress view is attached when the download
        // starts.
        activity._show(list._fragment);
        MainTest.run(500);
        View pb = list._pb.getObject();
        // Only items between the new-articles container and the pagination are taken: the "before"
        // and "after" items are left out.
        server.enqueue(new MockResponse().setBody(item("/x", "before", "9") + "<div class=\"container articles-new\">"
                + item(" /a/1 ", " یک ", "1") + item("/a/2", "دو", "2") + "</div><div class=\"pagination\">" + item("/y", "after", "8")));
        // The progress view shows during the download and hides when the lists are filled.
        list._downloadlist(1);
        assertEquals(View.VISIBLE, pb.getVisibility());
        until(() -> pb.getVisibility() != View.VISIBLE);
        assertEquals("/articles/page/1", server.takeRequest().getPath());
        // Links and titles of the first page are stored trimmed, each field in its own starter
        // list at the same index.
        assertEquals("[/a/1, /a/2]", starter._lstlinks.getObject().toString());
        assertEquals("[یک, دو]", starter._lsttitles.getObject().toString());
        assertEquals("[/1.png, /2.png]", starter._lstimgs.getObject().toString());
        assertEquals("[1402/01/01, 1402/01/02]", starter._lsttime.getObject().toString());
        assertEquals("[1, 2]", starter._lstcount.getObject().toString());
        // a later page is added as it comes
        server.enqueue(new MockResponse().setBody("container articles-new" + item("/a/3", " سه ", "3") + "pagination"));
        // Page 2 is requested at its own path and its item is appended after the first two.
        list._downloadlist(2);
        until(() -> starter._lsttitles.getSize() == 3);
        assertEquals("/articles/page/2", server.takeRequest().getPath());
        assertEquals(" سه ", starter._lsttitles.Get(2));
    }

    static MockResponse png(int w, int h) {
        // A solid red PNG of the given size, used as an image reply.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new MockResponse().setBody(new Buffer().write(out.toByteArray()));
    }

    @Test
    public void onlineArticleShowsThePageOrLeavesOnFailure() throws Exception {
        String page = "<img class=\"cover\" src=\"" + server.url("/cover.png") + "\"><h1> عنوان مقاله </h1>"
                + "<span class=\"author\"> نویسنده </span><span class=\"date\">1402/05/06</span><span class=\"views\">42</span>"
                + "<div class=\"content\"><p>متن مقاله</p><img class=\"lazy\" src=\"/blank-loading.png\" data-original=\""
                + server.url("/real.png") + "\" alt=\"\"><p>میان</p><img class=\"lazy\" src=\"/blank-loading.png\" data-original=\""
                + server.url("/real2.png") + "\" alt=\"\"></div> <footer>";
        // Routes by path: the article page for post-7, a 40 by 30 PNG for any image, and 404 for
        // all else.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                if (r.getPath().equals("/article/post-7")) return new MockResponse().setBody(page);
                return r.getPath().endsWith(".png") ? png(40, 30) : new MockResponse().setResponseCode(404);
            }
        });
        View root = activity.getWindow().getDecorView();
        // NOT_FOUND: the page leaves and a toast tells why
        open("missing");
        // The failed article page is popped off the back stack and the menu comes back.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("خطایی در بارگزاری مقاله"));
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        until(() -> MainTest.texts(root).contains("لیست مقالات"));

        // The shown text starts with the trimmed heading on its own line, then author, date and
        // views joined by " | ".
        onlinearticle a = open("post-7");
        until(() -> MainTest.texts(root).stream().anyMatch(s -> s.contains("متن مقاله")));
        String text = MainTest.texts(root).stream().filter(s -> s.contains("متن مقاله")).findFirst().get();
        assertTrue(text, text.startsWith("عنوان مقاله\n"));
        assertTrue(text, text.contains("نویسنده | 1402/05/06 | بازدید:42"));
        // Lazy images are rewritten to plain img tags using their data-original address.
        assertTrue(a._matn, a._matn.contains("<img src='" + server.url("/real.png") + "'><p>میان</p><img src='" + server.url("/real2.png") + "'>"));
        ArrayList<String> paths = new ArrayList<>();
        // Requests are drained as they arrive until the page, cover and first image have all been
        // asked for.
        until(() -> {
            while (server.getRequestCount() > paths.size()) paths.add(take().getPath());
            return paths.containsAll(Arrays.asList("/article/post-7", "/cover.png", "/real.png"));
        });
        // The placeholder source of the lazy images is never fetched.
        assertFalse(paths.toString(), paths.contains("/blank-loading.png"));
        // The cover image is set on imageview1 once loaded.
        until(() -> a._imageview1.getObject().getDrawable() instanceof BitmapDrawable);
    }

    RecordedRequest take() {
        try {
            // Wraps the checked exception so take can be called inside the lambda above.
            return server.takeRequest();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    onlinearticle open(String address) throws Exception {
        // The article reads its address from the starter, so it is set before the fragment starts.
        starter._articleadress = address;
        onlinearticle a = new onlinearticle();
        a._initialize(activity.activityBA);
        Amir_FragmentTransaction ft = new Amir_FragmentTransaction();
        ft.Initialize(activity.activityBA);
        // Replaces main's content panel and adds to the back stack, so the back key or a failure
        // returns to the menu.
        ft.Replace3(activity._pnlcontent.getObject(), a._fragment.getObject());
        ft.AddToBackStack("null");
        ft.Commit();
        return a;
    }

    @Test
    public void cglideLoadsCroppedRoundedAndHidesTheLoadingView() throws Exception {
        // A 40 by 40 image served for a 200 by 100 view.
        server.enqueue(png(40, 40));
        ImageViewWrapper img = new ImageViewWrapper();
        img.Initialize(activity.activityBA, "");
        activity._pnlcontent.AddView(img.getObject(), 0, 0, 200, 100);
        ConcreteViewWrapper loading = new ConcreteViewWrapper();
        loading.setObject(new View(activity));
        activity._pnlcontent.AddView(loading.getObject(), 0, 0, 20, 20);
        // Loads with "crop" into the image view and hides the loading view once done.
        new cglide()._initialize(activity.activityBA, img, server.url("/pic.png").toString(), loading, "crop", 30);
        until(() -> loading.getObject().getVisibility() != View.VISIBLE);
        assertEquals("/pic.png", server.takeRequest().getPath());
        Bitmap b = ((BitmapDrawable) img.getObject().getDrawable()).getBitmap();
        // cropped to the view's 200x100, with rounded (clear) corners
        assertEquals("200x100", b.getWidth() + "x" + b.getHeight());
        // The image is scaled and cropped to the view's size, the top-left corner is transparent
        // from rounding and the centre stays red.
        assertEquals(0, Color.alpha(b.getPixel(0, 0)));
        assertEquals(Color.RED, b.getPixel(100, 50));
    }
}
