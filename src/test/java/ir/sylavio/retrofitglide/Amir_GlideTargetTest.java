/*
 * Checks under Robolectric that a Glide load into the B4A target wrapper raises the matching subs
 * of its caller. A real PNG gives started, then ready; a missing file gives started, then failed.
 * The caller has subs for these three events only.
 */
package ir.sylavio.retrofitglide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode, so the PNG is really encoded and decoded and the bitmap keeps its width of
 * 12.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Amir_GlideTargetTest {
    /** The caller: it has the subs of some of the target's events only. */
    public static class Caller {
        final ArrayList<String> events = new ArrayList<>();

        /**
         * The prefix "Pic" given to Initialize reaches these lowercase pic subs, as the asserts
         * show.
         */
        public void _pic_onloadstarted(Object placeholder) {
            events.add("started");
        }

        public void _pic_onresourceready(Object resource, Object transition) {
            // Records the width of the decoded bitmap, 12 for the 12 x 8 PNG.
            events.add("ready " + ((BitmapDrawable) resource).getBitmap().getWidth());
        }

        public void _pic_onloadfailed(Object error) {
            events.add("failed");
        }
    }

    final Context context = RuntimeEnvironment.getApplication();
    final Caller caller = new Caller();
    final BA ba = new BA(context, null, caller, "caller");

    /**
     * Polls up to 500 times at 10 ms, about 5 s. It idles the main looper each time so Glide's
     * main-thread callbacks run, and stops once the given number of events has arrived.
     */
    void load(Object model, int events) throws InterruptedException {
        Amir_GlideTarget target = new Amir_GlideTarget();
        target.Initialize(ba, "Pic");
        Glide.with(context).load(model).into(target.getObject());
        for (int i = 0; i < 500 && caller.events.size() < events; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadRaisesTheCallersSubs() throws Exception {
        File png = new File(context.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        load(png, 2);
        assertEquals("[started, ready 12]", caller.events.toString());

        caller.events.clear();
        load(new File(context.getCacheDir(), "missing.png"), 2);
        assertEquals("[started, failed]", caller.events.toString());
    }
}
