// Stand-in for the B4A runtime's ScrollViewWrapper, written for this project from its callers: an
// android.widget.ScrollView whose single child is an AbsoluteLayout panel; ScrollChanged raises
// <event>_scrollchanged(y).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected ScrollView createView(Context context) {
        return new ScrollView(context);
    }

    /** The inner panel (created, full width, when the scroll view has no child yet). */
    public PanelWrapper getPanel() {
        ScrollView sv = getObject();
        if (sv.getChildCount() == 0)
            sv.addView(new AbsoluteLayout(sv.getContext()),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) sv.getChildAt(0));
        return p;
    }

    /** Scrolls now, and again after the pending layout so that new content is in range. */
    public void setScrollPosition(final int y) {
        final ScrollView sv = getObject();
        sv.scrollTo(sv.getScrollX(), y);
        afterLayout(sv, () -> sv.scrollTo(sv.getScrollX(), y));
    }
}
