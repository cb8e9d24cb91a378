// Stand-in for B4A's LayoutBuilder, written for this project from its callers (the designer
// scripts designerscripts/LS_*.java): the views of a loaded layout and their scaling to the screen.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
    /** B4A's base phone screen, in dip. */
    private static final double BASE_DIAGONAL = Math.hypot(320, 480);
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Scales each view's left, top, width and height, and a label's text size, by
     * 1 + rate * (diagonal of this screen in dip / diagonal of 320 x 480 - 1): 1 on the base screen.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        if (views.isEmpty())
            return;
        DisplayMetrics dm = views.values().iterator().next().vw.getObject().getResources().getDisplayMetrics();
        double diagonal = Math.hypot(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
        double scale = 1 + scaleRate * (diagonal / BASE_DIAGONAL - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ConcreteViewWrapper vw = v.vw;
            View view = vw.getObject();
            vw.setLeft((int) Math.round(vw.getLeft() * scale));
            vw.setTop((int) Math.round(vw.getTop() * scale));
            // match_parent and wrap_content (negative) are left as they are
            if (view.getLayoutParams().width >= 0)
                vw.setWidth((int) Math.round(vw.getWidth() * scale));
            if (view.getLayoutParams().height >= 0)
                vw.setHeight((int) Math.round(vw.getHeight() * scale));
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
            }
        }
    }

    /** A view of the layout, as the scripts see it. */
    public static class ViewWrapperAndAnchor {
        public ConcreteViewWrapper vw;

        public ViewWrapperAndAnchor(ConcreteViewWrapper vw) {
            this.vw = vw;
        }
    }
}
