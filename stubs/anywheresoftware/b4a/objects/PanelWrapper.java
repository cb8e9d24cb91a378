// Stand-in for the B4A runtime's PanelWrapper, written for this project from its callers: a panel is
// an android.widget.AbsoluteLayout; LoadLayout inflates res/layout/<name>.xml into it, binds the
// named views to the loading class's fields, wires their events and runs the layout's designer script.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createView(Context context) {
        return new AbsoluteLayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, params(getObject(), left, top, width, height));
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /**
     * Inflates the layout into the panel: a <merge> root adds its children to the panel, any other
     * root is added at its layout_x/y, keeping an explicit size and taking the panel's size in place
     * of match_parent/wrap_content (in pixels, so Width/Height read real sizes). Views with an id are bound and passed to the designer
     * script by their lower-case id name; events use the unnamespaced eventName attribute, else the name; an unnamespaced
     * typeface attribute names a font file in the assets.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        ViewGroup panel = getObject();
        Context ctx = panel.getContext();
        Resources res = ctx.getResources();
        // This stub looks the layout up as an Android XML resource, unlike B4A, which loads the
        // designer's .bal layout file from the assets.
        int id = res.getIdentifier(name, "layout", ctx.getPackageName());
        final IdentityHashMap<View, String> events = new IdentityHashMap<>();
        final LayoutInflater inflater = LayoutInflater.from(ctx).cloneInContext(ctx);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            public View onCreateView(View parent, String tag, Context c, AttributeSet attrs) {
                String ev = attrs.getAttributeValue(null, "eventName");
                String font = attrs.getAttributeValue(null, "typeface");
                if (ev == null && font == null)
                    return null;
                try {
                    View v = tag.indexOf('.') < 0 ? inflater.onCreateView(c, parent, tag, attrs) : inflater.createView(c, tag, null, attrs);
                    if (ev != null)
                        events.put(v, ev);
                    // the designer's typeface: a font file in the assets
                    if (font != null)
                        ((android.widget.TextView) v).setTypeface(android.graphics.Typeface.createFromAsset(c.getAssets(), font));
                    return v;
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }

            public View onCreateView(String tag, Context c, AttributeSet attrs) {
                return onCreateView(null, tag, c, attrs);
            }
        });
        int width = getWidth(), height = getHeight();
        int first = panel.getChildCount();
        if (isMerge(res, id)) {
            inflater.inflate(id, panel, true);
        } else {
            View root = inflater.inflate(id, panel, false);
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (lp.width < 0)
                lp.width = width;
            if (lp.height < 0)
                lp.height = height;
            panel.addView(root, lp);
        }
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < panel.getChildCount(); i++)
            bind(panel.getChildAt(i), ba, res, events, views);
        runScript(name, ctx, ba, views, width, height, res.getDisplayMetrics().density);
    }

    private static boolean isMerge(Resources res, int id) throws Exception {
        try (XmlResourceParser p = res.getLayout(id)) {
            int t;
            while ((t = p.next()) != XmlPullParser.START_TAG && t != XmlPullParser.END_DOCUMENT) {
            }
            return "merge".equals(p.getName());
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(View v, BA ba, Resources res, IdentityHashMap<View, String> events,
            LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        String name = null;
        if (v.getId() != View.NO_ID) {
            try {
                name = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            } catch (Resources.NotFoundException e) {
                // a generated id: not a designer name
            }
        }
        String ev = events.containsKey(v) ? events.get(v) : name;
        ConcreteViewWrapper cvw = new ConcreteViewWrapper();
        cvw.setObject(v);
        AbsObjectWrapper w = null;
        Object target = ba.eventsTarget;
        if (name != null) {
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(cvw));
            Field f = field(target, "_" + name);
            if (f != null) {
                w = (AbsObjectWrapper) f.get(target);
                if (w == null) {
                    w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
                    f.set(target, w);
                }
                w.setObject(v);
            }
        }
        if (w == null && ev != null)
            w = cvw;
        if (w instanceof ViewWrapper)
            ((ViewWrapper) w).innerInitialize(ba, ev, true);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba, res, events, views);
        }
    }

    /** The target's public field of that name when it holds a wrapper, else null. */
    private static Field field(Object target, String name) {
        if (target == null)
            return null;
        try {
            Field f = target.getClass().getField(name);
            return AbsObjectWrapper.class.isAssignableFrom(f.getType()) ? f : null;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** Calls <app package>.designerscripts.LS_<name>.LS_general when that class exists. */
    private static void runScript(String name, Context ctx, BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) throws Exception {
        String[] packages = {ctx.getPackageName(), ba.eventsTarget == null ? null : ba.eventsTarget.getClass().getPackage().getName()};
        for (String pkg : packages) {
            Class<?> c;
            try {
                c = Class.forName(pkg + ".designerscripts.LS_" + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Method m = c.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
            try {
                m.invoke(null, views, width, height, scale);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
            return;
        }
    }
}
