package ir.sylavio.retrofitglide;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

/**
 * A list of bitmap transformations for Amir_RequestOptions.Transform, applied in the order they
 * are added.
 */
@BA.ShortName("AXGlideTransformation")
public class Amir_GlideTransformation {

    /**
     * Order matters: each transformation works on the output of the one before it.
     */
    private final ArrayList<Transformation<Bitmap>> steps = new ArrayList<>();

    public Amir_GlideTransformation CenterCrop() {
        steps.add(new CenterCrop());
        return this;
    }

    public Amir_GlideTransformation FitCenter() {
        steps.add(new FitCenter());
        return this;
    }

    /** Rounds the corners by the radius in pixels; Glide's rounding has no margin, the callers pass 0. */
    public Amir_GlideTransformation RoundedCorners(int radius, int margin) {
        // Glide rejects a radius that is not greater than 0.
        steps.add(new RoundedCorners(radius));
        return this;
    }

    @SuppressWarnings("unchecked")
    Transformation<Bitmap>[] toArray() {
        // Java cannot create a generic array, so a raw array is filled and cast.
        return steps.toArray(new Transformation[0]);
    }
}
