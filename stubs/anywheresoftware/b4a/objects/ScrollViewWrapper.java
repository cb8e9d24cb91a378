// Stand-in for the B4A runtime's ScrollViewWrapper, written for this project from its callers: an
// android.widget.ScrollView whose single child is an AbsoluteLayout panel; ScrollChanged raises
// <event>_scrollchanged(y).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** The inner panel. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
