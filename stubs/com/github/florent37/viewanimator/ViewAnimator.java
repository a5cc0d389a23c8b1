package com.github.florent37.viewanimator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for ViewAnimator (com.github.florent37:viewanimator, not served on Maven Central):
 * chained property animations of a view, handed on to the platform's ObjectAnimator.
 */
public class ViewAnimator {

    private final View view;
    private final AnimatorSet set = new AnimatorSet();
    private AnimatorSet.Builder builder;
    private long duration = 3000;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator translationY(float... y) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y);
        builder = builder == null ? set.play(animator) : builder.with(animator);
        return this;
    }

    public ViewAnimator duration(long millis) {
        duration = millis;
        return this;
    }

    public ViewAnimator start() {
        set.setDuration(duration);
        set.start();
        return this;
    }
}
