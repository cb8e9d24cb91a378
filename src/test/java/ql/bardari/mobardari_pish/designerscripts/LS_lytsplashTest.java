/*
 * Runs the splash layout script LS_lytsplash.LS_general on four views placed in an AbsoluteLayout
 * and checks the positions, sizes and text size it leaves. Each view is registered in views under
 * its name through add before the call, and every expected number comes from scaling first and
 * centring afterwards.
 */
package ql.bardari.mobardari_pish.designerscripts;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A screen twice B4A's base 320 x 480 dip across, at density 1: scale 1 + 0.3 * (2 - 1) = 1.3.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h960dp-port-mdpi")
public class LS_lytsplashTest {
    final Context context = RuntimeEnvironment.getApplication();
    final AbsoluteLayout parent = new AbsoluteLayout(context);
    final LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();

    /**
     * Places v in parent, wraps it, registers the wrapper under name and returns it for the
     * assertions.
     */
    ConcreteViewWrapper add(String name, View v, int left, int top, int width, int height) {
        parent.addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
        ConcreteViewWrapper vw = new ConcreteViewWrapper();
        vw.setObject(v);
        views.put(name, new ViewWrapperAndAnchor(vw));
        return vw;
    }

    @Test
    public void scalesThenCentresWithTheScaledSizes() {
        ConcreteViewWrapper progress = add("progressbar1", new View(context), 10, 20, 100, 50);
        ConcreteViewWrapper image = add("imageview1", new View(context), 0, 100, 200, 200);
        ConcreteViewWrapper panel = add("panel1", new AbsoluteLayout(context), 30, 0, 400, 300);
        TextView text = new TextView(context);
        text.setTextSize(10);
        ConcreteViewWrapper label = add("label1", text, 40, 60, 80, 20);

        LS_lytsplash.LS_general(views, 1000, 1200, 1f);

        // 100 x 50 scales to 130 x 65 and top 20 to 26, then it is centred across the width of
        // 1000.
        assertEquals(500 - 65, progress.getLeft());
        assertEquals(26, progress.getTop());
        assertEquals(130, progress.getWidth());
        assertEquals(65, progress.getHeight());
        // Width 200 scales to 260 and is centred at 500 - 130; top 100 becomes 130.
        assertEquals(500 - 130, image.getLeft());
        assertEquals(130, image.getTop());
        // Panel keeps its scaled left 30 * 1.3 = 39 and is centred down the height of 1200
        // instead: 300 * 1.3 = 390 tall.
        assertEquals(39, panel.getLeft());
        assertEquals(520, panel.getWidth());
        assertEquals(600 - 195, panel.getTop());
        // Label is only scaled: left 52, width 104, text size 10 to 13.
        assertEquals(52, label.getLeft());
        assertEquals(104, label.getWidth());
        assertEquals(13f, text.getTextSize(), 0.01f);
    }
}
