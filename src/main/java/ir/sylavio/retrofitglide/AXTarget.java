/*
 * Bridges Glide's CustomTarget callbacks to B4A event subs. Each lifecycle or load callback builds
 * a sub name from the event prefix plus a fixed lowercase suffix, then raises that sub with this
 * target as sender and passes along any drawable, resource or transition Glide supplies. A
 * callback raises nothing when ba is null or the sub is not defined, so each handler is optional.
 * The width and height fields keep the size requested from Glide so the wrapper can read it back.
 */
package ir.sylavio.retrofitglide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

@BA.Hide
public class AXTarget extends CustomTarget {

    public BA ba;
    /**
     * Event prefix. Every suffix is lowercase, so the prefix must also be lowercase for subExists
     * to match, and the wrapper lowercases it before passing it in.
     */
    public String ev;

    public Object tag;
    public int width, height;

    public AXTarget(BA ba, String ev) {
        this.ba = ba;
        this.ev = ev;
        // The no-argument CustomTarget constructor asks Glide for the original size, so both
        // fields record SIZE_ORIGINAL to match.
        width = Target.SIZE_ORIGINAL;
        height = Target.SIZE_ORIGINAL;
    }

    public AXTarget(int width, int height, BA ba, String ev) {
        super(width, height);
        this.ba = ba;
        this.ev = ev;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onStart() {
        if (ba != null && ba.subExists(ev + "_onstart"))
            ba.raiseEvent(this, ev + "_onstart");
    }

    @Override
    public void onStop() {
        if (ba != null && ba.subExists(ev + "_onstop"))
            ba.raiseEvent(this, ev + "_onstop");
    }

    @Override
    public void onDestroy() {
        if (ba != null && ba.subExists(ev + "_ondestroy"))
            ba.raiseEvent(this, ev + "_ondestroy");
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (ba != null && ba.subExists(ev + "_onloadstarted"))
            ba.raiseEvent(this, ev + "_onloadstarted", placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (ba != null && ba.subExists(ev + "_onloadfailed"))
            ba.raiseEvent(this, ev + "_onloadfailed", errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (ba != null && ba.subExists(ev + "_onloadcleared"))
            ba.raiseEvent(this, ev + "_onloadcleared", placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        if (ba != null && ba.subExists(ev + "_onresourceready"))
            ba.raiseEvent(this, ev + "_onresourceready", resource, transition);
    }


}
