/*
 * Exposes AXTarget to B4A under the short name AXGlideTarget. Either initializer builds the
 * wrapped target with a lowercased event name. The accessors read straight through to that target,
 * so one of the initializers must run first.
 */
package ir.sylavio.retrofitglide;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.request.target.Target;

@BA.ShortName("AXGlideTarget")
public class Amir_GlideTarget extends AbsObjectWrapper<AXTarget> {

    public void Initialize(BA ba, String EventName) {
        setObject(new AXTarget(ba, EventName.toLowerCase(BA.cul)));
    }

    public void Initialize2(BA ba, String EventName, int Width, int Height) {
        setObject(new AXTarget(Width, Height, ba, EventName.toLowerCase(BA.cul)));
    }

    public void setTag(Object tag) {
        getObject().tag = tag;
    }

    public Object getTag() {
        return getObject().tag;
    }

    public int getWidth() {
        return getObject().width;
    }

    public int getHeight() {
        return getObject().height;
    }

    public int getOriginalSize() {
        // Glide's original-size marker, for passing as Width or Height to Initialize2 to keep that
        // dimension unscaled.
        return Target.SIZE_ORIGINAL;
    }

    public Amir_Request getRequest() {
        return new Amir_Request().Initialize(getObject());
    }
}
