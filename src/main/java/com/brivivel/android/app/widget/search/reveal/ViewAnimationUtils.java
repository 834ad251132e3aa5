/*
 * Wraps the platform circular reveal, which needs Lollipop; on older releases it returns an alpha
 * fade on the view instead, so callers get one Animator either way.
 */
package com.brivivel.android.app.widget.search.reveal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    public static Animator createCircularReveal(View view, int centerX, int centerY,
                                                float startRadius, float endRadius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        }
        // A growing radius fades in from 0 to 1; a shrinking or equal radius fades out from 1 to
        // 0.
        return ObjectAnimator.ofFloat(view, View.ALPHA, startRadius < endRadius ? 0f : 1f, startRadius < endRadius ? 1f : 0f);
    }
}
