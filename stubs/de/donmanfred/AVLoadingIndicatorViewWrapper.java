// Stand-in for DonManfred's AVLoadingIndicatorView wrapper, written for this project from its
// callers: a loading spinner, here the framework's indeterminate ProgressBar tinted with the colour.
package de.donmanfred;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<ProgressBar> {

    /** The style number chooses among the library's animations; the spinner here is the one circle. */
    public void Initialize(BA ba, int style) {
        innerInitialize(ba, "", false);
    }

    @Override
    protected ProgressBar createView(Context context) {
        ProgressBar pb = new ProgressBar(context);
        pb.setIndeterminate(true);
        return pb;
    }

    public void setIndicatorColor(int color) {
        getObject().setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
