package ir.sylavio.retrofitglide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Chained Glide request for B4A: pick the source (URL, RetrofitLoad or a bitmap), optionally As
 * Bitmap, Apply options and a Listener, then Into an ImageView, which starts the load.
 */
@BA.ShortName("AXGlide")
public class Amir_Glide {

    /**
     * Holds either a URL string or a Bitmap. Each source call overwrites it, so the last one
     * before Into wins.
     */
    private Object model;
    /**
     * Once set, this stays true for the instance. Into then uses asBitmap instead of asDrawable.
     */
    private boolean asBitmap;
    private RequestOptions options;
    private RequestListener<Object> listener;

    /** First step of the Retrofit chain; events take their BA in Listener. */
    public Amir_Glide Initializer(BA ba) {
        return this;
    }

    /**
     * Names the Retrofit set-up of the RetrofitLoad chain; Glide fetches the URL with its own
     * network stack, so the instance and mode add nothing to the request.
     */
    public Amir_Glide Retrofit(Object retrofit, int mode) {
        return this;
    }

    public Amir_Glide RetrofitLoad(String url) {
        model = url;
        return this;
    }

    public Amir_Glide LoadWith() {
        return this;
    }

    public Amir_Glide URL(String url) {
        model = url;
        return this;
    }

    public Amir_Glide As() {
        return this;
    }

    public Amir_Glide Bitmap() {
        asBitmap = true;
        return this;
    }

    public Amir_Glide LoadBitmap(Bitmap bitmap) {
        model = bitmap;
        return this;
    }

    /** Fresh options to fill and hand to Apply. */
    public Amir_RequestOptions getRO() {
        return new Amir_RequestOptions();
    }

    public Amir_Glide Apply(Amir_RequestOptions ro) {
        options = ro.getObject();
        return this;
    }

    /**
     * When the resource is ready, raises event_onresourceready(model, target, dataSource,
     * isFirstResource) with the tag as sender; the sub's True keeps Glide from setting the image.
     */
    public Amir_Glide Listener(String event, final BA ba, final Object tag) {
        // B4A looks up subs by lower-case name, so the event prefix is lower-cased with the B4A
        // culture.
        final String sub = event.toLowerCase(BA.cul) + "_onresourceready";
        listener = new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Object> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's normal handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Object resource, @NonNull Object model, Target<Object> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                // Only a Boolean TRUE from the sub counts. A missing sub or any other value gives
                // false, and Glide sets the image itself.
                return Boolean.TRUE.equals(ba.raiseEvent(tag, sub, model, target, dataSource.name(), isFirstResource));
            }
        };
        return this;
    }

    /** Starts the load into the view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Into(ImageView view) {
        // Binding to the view ties the request to the lifecycle of the view's page.
        RequestManager rm = Glide.with(view);
        RequestBuilder rb = asBitmap ? rm.asBitmap() : rm.asDrawable();
        // A Bitmap goes through Glide's Bitmap overload. A URL string goes through the generic
        // model path.
        rb = model instanceof Bitmap ? rb.load((Bitmap) model) : rb.load(model);
        // Without Apply, Glide's default options are used.
        if (options != null)
            rb = rb.apply(options);
        if (listener != null)
            rb = rb.listener(listener);
        // Glide cancels any earlier request into the same view before this one starts.
        rb.into(view);
    }
}
