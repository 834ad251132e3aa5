/*
 * Factory helpers that return unstarted property animators for common view effects, plus an
 * AnimatorSet combiner, a no-op animator and an adapter listener. Callers set the duration and
 * start them.
 */
package com.brivivel.android.app.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;

public class AnimationUtils {

    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Always starts from fully transparent, even on a partly visible view; fadeOut starts from the
     * current alpha, so it does not jump.
     */
    public static ObjectAnimator fadeIn(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
    }

    public static ObjectAnimator fadeOut(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
    }

    /**
     * Animates from the current offset to the target, so a translation already in progress
     * continues smoothly.
     */
    public static ObjectAnimator translateY(View view, int translationY) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), translationY);
    }

    /**
     * Rotates half a turn around the vertical axis, to 180 degrees or to -180 degrees depending on
     * forward.
     */
    public static ObjectAnimator flip(ImageButton button, boolean forward) {
        return ObjectAnimator.ofFloat(button, View.ROTATION_Y, 0f, forward ? 180f : -180f);
    }

    public static ObjectAnimator changeColor(Object target, String propertyName, int fromColor, int toColor) {
        // ArgbEvaluator interpolates each channel separately, whereas plain int interpolation of
        // packed colors would pass through unrelated hues. The target needs a setter that matches
        // propertyName.
        ObjectAnimator animator = ObjectAnimator.ofInt(target, propertyName, fromColor, toColor);
        animator.setEvaluator(new ArgbEvaluator());
        return animator;
    }

    public static Animator together(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }

    /**
     * Zero-duration animator for places that need an Animator but no visible effect.
     */
    public static Animator emptyAnimation() {
        return ValueAnimator.ofInt(0, 0).setDuration(0);
    }

    /**
     * Empty implementations so that subclasses override only the callbacks they need.
     */
    public abstract static class CommonAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
