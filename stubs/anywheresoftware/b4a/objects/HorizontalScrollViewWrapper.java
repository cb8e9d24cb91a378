// Stand-in for the B4A runtime's HorizontalScrollViewWrapper, written for this project from its
// callers: an android.widget.HorizontalScrollView whose single child is an AbsoluteLayout panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    @Override
    protected HorizontalScrollView createView(Context context) {
        return new HorizontalScrollView(context);
    }

    /** Creates the scroll view with an inner panel innerWidth pixels wide. */
    public void Initialize(BA ba, int innerWidth, String eventName) {
        Initialize(ba, eventName);
        HorizontalScrollView v = getObject();
        v.addView(new AbsoluteLayout(v.getContext()), new FrameLayout.LayoutParams(innerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The inner panel. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    /** Scrolls now, and again after the pending layout so that new content is in range. */
    public void setScrollPosition(final int x) {
        final HorizontalScrollView v = getObject();
        v.scrollTo(x, v.getScrollY());
        afterLayout(v, () -> v.scrollTo(x, v.getScrollY()));
    }
}
