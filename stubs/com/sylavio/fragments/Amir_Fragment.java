// Stand-in for the Amir_Fragment wrapper of the sylavio fragments library, written for this project
// from its callers: a framework android.app.Fragment whose view is a B4A panel and whose lifecycle
// raises <event>_oncreateview(panel), _onresume, _onpause, _oncreateanimation and _onkey.
package com.sylavio.fragments;

import android.animation.Animator;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.HashMap;

public class Amir_Fragment extends AbsObjectWrapper<Amir_Fragment.B4AFragment> {

    public void Initialize(BA ba, String eventName, String tag) {
        B4AFragment f = new B4AFragment();
        f.ba = ba;
        f.ev = eventName.toLowerCase(BA.cul);
        setObject(f);
    }

    public void AddArgument(String key, Object value) {
        getObject().args.put(key, value);
    }

    /** The value added under key, or null. */
    public Object GetArgument(String key) {
        return getObject().args.get(key);
    }

    public static class B4AFragment extends Fragment {
        BA ba;
        String ev = "";
        final HashMap<String, Object> args = new HashMap<>();
        private boolean viewRaised, resumePending;

        public B4AFragment() {
        }

        private boolean has(String sub) {
            return ba != null && ba.subExists(ev + sub);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle state) {
            final AbsoluteLayout layout = new AbsoluteLayout(inflater.getContext());
            viewRaised = false;
            if (container instanceof AbsoluteLayout)
                layout.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
            if (has("_onkey")) {
                layout.setFocusable(true);
                layout.setFocusableInTouchMode(true);
                layout.setOnKeyListener((v, keyCode, e) -> {
                    Object r = ba.raiseEvent(this, ev + "_onkey", keyCode, e.getAction(), e);
                    return Boolean.TRUE.equals(r);
                });
            }
            if (ba == null || container == null)
                return layout;
            // The sub loads a layout sized to the panel: wait until the container has its size.
            Runnable raise = () -> {
                if (getView() != layout)
                    return;
                if (container instanceof AbsoluteLayout)
                    layout.setLayoutParams(new AbsoluteLayout.LayoutParams(container.getWidth(), container.getHeight(), 0, 0));
                if (layout.isFocusable())
                    layout.requestFocus();
                PanelWrapper panel = new PanelWrapper();
                panel.setObject(layout);
                viewRaised = true;
                ba.raiseEvent(this, ev + "_oncreateview", panel);
                if (resumePending) {
                    resumePending = false;
                    raise("_onresume");
                }
            };
            if (container.getWidth() > 0 && container.getHeight() > 0) {
                BA.post(raise, 0);
            } else {
                container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        if (v.getWidth() > 0 && v.getHeight() > 0) {
                            v.removeOnLayoutChangeListener(this);
                            BA.post(raise, 0);
                        }
                    }
                });
            }
            return layout;
        }

        private void raise(String sub) {
            if (has(sub))
                ba.raiseEvent(this, ev + sub);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Resume follows the view event, which may still be waiting for the container's size.
            if (viewRaised)
                BA.post(() -> raise("_onresume"), 0);
            else
                resumePending = true;
        }

        @Override
        public void onPause() {
            super.onPause();
            resumePending = false;
            BA.post(() -> raise("_onpause"), 0);
        }

        @Override
        public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
            if (has("_oncreateanimation")) {
                Object r = ba.raiseEvent(this, ev + "_oncreateanimation", transit, enter, nextAnim);
                if (r instanceof Animator)
                    return (Animator) r;
            }
            return super.onCreateAnimator(transit, enter, nextAnim);
        }
    }
}
