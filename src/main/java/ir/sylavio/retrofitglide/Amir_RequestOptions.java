package ir.sylavio.retrofitglide;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.request.RequestOptions;

/**
 * B4A wrapper of Glide RequestOptions; it starts with empty options, so no Initialize is needed,
 * and each setter returns the wrapper for chaining.
 */
@BA.ShortName("AXRequestOptions")
public class Amir_RequestOptions extends AbsObjectWrapper<RequestOptions> {

    public Amir_RequestOptions() {
        setObject(new RequestOptions());
    }

    public Amir_RequestOptions CenterCrop() {
        // The returned options are stored rather than assumed to be the same instance.
        setObject(getObject().centerCrop());
        return this;
    }

    public Amir_RequestOptions CircleCrop() {
        // Each of these sets the bitmap transformation, so the later call replaces the earlier
        // one. Use Transform to combine them.
        setObject(getObject().circleCrop());
        return this;
    }

    /** Applies the transformation's steps in the order they were added. */
    public Amir_RequestOptions Transform(Amir_GlideTransformation transformation) {
        setObject(getObject().transform(transformation.toArray()));
        return this;
    }
}
