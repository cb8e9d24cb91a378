// Stand-in for the Amir_RVAdapterAnimator plugin of the sylavio RecyclerView library, written for
// this project from its callers: animates rows in as they are first bound while scrolling down.
package com.sylavio.rv.plugins;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class Amir_RVAdapterAnimator {
    private long duration = 300;
    private int lastPosition = -1;

    public void Initialize() {
        lastPosition = -1;
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    /** A fade of the view from the given alpha to opaque. */
    public Animator[] GetAlphaInAnimators(View view, float from) {
        return new Animator[] {ObjectAnimator.ofFloat(view, View.ALPHA, from, 1f)};
    }

    /** Runs the animators for a row bound beyond the last animated position; else shows it as is. */
    public void Apply(Animator[] animators, int position, View view) {
        if (position <= lastPosition) {
            view.setAlpha(1f);
            return;
        }
        lastPosition = position;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
    }
}
