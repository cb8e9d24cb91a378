// Stand-in for the B4A runtime's ViewWrapper, written for this project from its callers: the base of
// the view wrappers. Left/Top/Width/Height are the view's layout params; events are raised on the
// BA the view was bound to, with the view as sender.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected BA ba;
    protected String eventName;

    /** Creates the subclass's view (only the wrappers that B4A code can Initialize have one). */
    protected T createView(Context context) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be initialized this way.");
    }

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, false);
    }

    /** Binds ba and the event name (creating the view unless keepOldObject) and sets the listeners. */
    public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        if (!keepOldObject)
            setObject(createView(ba.context));
        final View v = getObject();
        final String ev = this.eventName;
        if (ba.subExists(ev + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(x, ev + "_click"));
        if (ba.subExists(ev + "_longclick"))
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(x, ev + "_longclick");
                return true;
            });
        if (v instanceof ScrollView && ba.subExists(ev + "_scrollchanged"))
            v.setOnScrollChangeListener((x, sx, sy, ox, oy) -> ba.raiseEvent(x, ev + "_scrollchanged", sy));
        if (v instanceof EditText && ba.subExists(ev + "_textchanged"))
            ((EditText) v).addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(v, ev + "_textchanged", old, s.toString());
                }
            });
    }

    // ---- layout ----

    private ViewGroup.LayoutParams lp() {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            v.setLayoutParams(p);
        }
        return p;
    }

    /** Layout params for a child of parent at (left, top): AbsoluteLayout's, else margins. */
    static ViewGroup.LayoutParams params(ViewGroup parent, int left, int top, int width, int height) {
        if (parent instanceof AbsoluteLayout)
            return new AbsoluteLayout.LayoutParams(width, height, left, top);
        ViewGroup.MarginLayoutParams m = new ViewGroup.MarginLayoutParams(width, height);
        m.leftMargin = left;
        m.topMargin = top;
        return m;
    }

    /**
     * The size set in the layout params; for fill-parent the laid-out size or else the parent's
     * (the display at the top), for wrap-content the laid-out or measured size.
     */
    static int size(View v, boolean horizontal) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int s = p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : horizontal ? p.width : p.height;
        if (s >= 0)
            return s;
        int laid = horizontal ? v.getWidth() : v.getHeight();
        if (laid > 0)
            return laid;
        if (s == ViewGroup.LayoutParams.MATCH_PARENT) {
            ViewParent parent = v.getParent();
            if (parent instanceof View)
                return size((View) parent, horizontal);
            DisplayMetrics dm = v.getResources().getDisplayMetrics();
            return horizontal ? dm.widthPixels : dm.heightPixels;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(horizontal ? unspecified : View.MeasureSpec.makeMeasureSpec(size(v, true), View.MeasureSpec.EXACTLY), unspecified);
        return horizontal ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof AbsoluteLayout.LayoutParams)
            return ((AbsoluteLayout.LayoutParams) p).x;
        return p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).leftMargin : getObject().getLeft();
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof AbsoluteLayout.LayoutParams)
            ((AbsoluteLayout.LayoutParams) p).x = left;
        else if (p instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) p).leftMargin = left;
        getObject().setLayoutParams(p);
    }

    public int getTop() {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof AbsoluteLayout.LayoutParams)
            return ((AbsoluteLayout.LayoutParams) p).y;
        return p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).topMargin : getObject().getTop();
    }

    public void setTop(int top) {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof AbsoluteLayout.LayoutParams)
            ((AbsoluteLayout.LayoutParams) p).y = top;
        else if (p instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) p).topMargin = top;
        getObject().setLayoutParams(p);
    }

    public int getWidth() {
        return size(getObject(), true);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams p = lp();
        p.width = width;
        getObject().setLayoutParams(p);
    }

    public int getHeight() {
        return size(getObject(), false);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams p = lp();
        p.height = height;
        getObject().setLayoutParams(p);
    }

    private static int step(int from, int to, float f) {
        return f >= 1 || from < 0 || to < 0 ? (f >= 1 ? to : from) : Math.round(from + (to - from) * f);
    }

    /** Moves and resizes the view over ms milliseconds. */
    public void SetLayoutAnimated(int ms, final int left, final int top, final int width, final int height) {
        final int l0 = getLeft(), t0 = getTop(), w0 = lp().width, h0 = lp().height;
        if (ms <= 0) {
            setLeft(left);
            setTop(top);
            setWidth(width);
            setHeight(height);
            return;
        }
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(ms);
        a.addUpdateListener(an -> {
            float f = an.getAnimatedFraction();
            setLeft(step(l0, left, f));
            setTop(step(t0, top, f));
            setWidth(step(w0, width, f));
            setHeight(step(h0, height, f));
        });
        a.start();
    }

    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    // ---- appearance and state ----

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over ms milliseconds. */
    public void SetVisibleAnimated(int ms, final boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (visible) {
            if (!getVisible())
                v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1f).setDuration(ms);
        } else {
            v.animate().alpha(0f).setDuration(ms).withEndAction(() -> {
                v.setVisibility(View.GONE);
                v.setAlpha(1f);
            });
        }
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void SendToBack() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v.getParent();
            ViewGroup.LayoutParams p = v.getLayoutParams();
            g.removeView(v);
            g.addView(v, 0, p);
        }
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    /** Runs r now if v is laid out, else right after its next layout. */
    static void afterLayout(View v, final Runnable r) {
        if (v.isLaidOut() && !v.isLayoutRequested()) {
            r.run();
            return;
        }
        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View x, int l, int t, int rr, int b, int ol, int ot, int or, int ob) {
                x.removeOnLayoutChangeListener(this);
                r.run();
            }
        });
    }
}
