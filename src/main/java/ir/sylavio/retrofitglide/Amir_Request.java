package ir.sylavio.retrofitglide;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

/**
 * B4A wrapper of the Glide request that a target holds; this class was missing from the library's
 * sources and was written for this project from its caller, Amir_GlideTarget.getRequest. Before a
 * load is started into the target it wraps nothing (IsInitialized is false).
 */
@BA.ShortName("AXRequest")
public class Amir_Request extends AbsObjectWrapper<Request> {

    public Amir_Request Initialize(Target target) {
        // This takes the request the target holds now. A later load into the same target replaces
        // it, so Initialize must be called again to see the new one.
        setObject(target.getRequest());
        return this;
    }
}
