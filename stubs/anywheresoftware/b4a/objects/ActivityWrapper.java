// Stand-in for the B4A runtime's ActivityWrapper, written for this project from its callers: the
// activity's root panel (an AbsoluteLayout, made the content view of ba.activity on Initialize).
// Width and Height are the laid-out size, or the display's before the first layout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    @Override
    public void Initialize(BA ba, String eventName) {
        super.Initialize(ba, eventName);
        if (ba.activity != null)
            ba.activity.setContentView(getObject());
    }
}
