package ql.bardari.mobardari_pish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches main on the Robolectric host, runs its looper until the
 * menu shows, prints the texts on screen and saves a picture of the window to target/screen.png.
 * The app data comes from a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Started before launch, because the app loads its data from it.
        okhttp3.mockwebserver.MockWebServer server = MainTest.dataServer();
        View root = MainTest.launch().getWindow().getDecorView();
        for (String text : MainTest.texts(root)) System.out.println(text);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.shutdown();
    }
}
