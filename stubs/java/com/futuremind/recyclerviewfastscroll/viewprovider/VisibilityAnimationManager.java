// Stand-in for RecyclerView FastScroll (com.futuremind.recyclerviewfastscroll), not served here:
// shows a view with a fade-and-scale-in and hides it (after a delay) with the reverse animation.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class VisibilityAnimationManager {

    private static final long DURATION = 200;

    protected final View view;
    protected final float pivotXRelative;
    protected final float pivotYRelative;
    protected final int hideDelay;
    private AnimatorSet running;

    protected VisibilityAnimationManager(View view, float pivotXRelative, float pivotYRelative, int hideDelay) {
        this.view = view;
        this.pivotXRelative = pivotXRelative;
        this.pivotYRelative = pivotYRelative;
        this.hideDelay = hideDelay;
        view.setVisibility(View.INVISIBLE);
    }

    public void show() {
        cancel();
        if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) {
            return;
        }
        updatePivot();
        view.setVisibility(View.VISIBLE);
        running = animate(1f, 0);
        running.start();
    }

    public void hide() {
        cancel();
        updatePivot();
        running = animate(0f, hideDelay);
        running.addListener(new AnimatorListenerAdapter() {
            boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
        running.start();
    }

    private AnimatorSet animate(float target, long delay) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, target),
                ObjectAnimator.ofFloat(view, View.SCALE_X, target),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, target));
        set.setDuration(DURATION);
        set.setStartDelay(delay);
        return set;
    }

    private void cancel() {
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    protected void updatePivot() {
        view.setPivotX(pivotXRelative * view.getMeasuredWidth());
        view.setPivotY(pivotYRelative * view.getMeasuredHeight());
    }

    /**
     * This builder has no hide-delay setter, so every manager waits the fixed 1000 ms before
     * hiding; the library's builder also offers withHideDelay.
     */
    public static class Builder {
        private final View view;
        private float pivotX = 0.5f;
        private float pivotY = 0.5f;
        private int hideDelay = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder withPivotX(float pivotX) {
            this.pivotX = pivotX;
            return this;
        }

        public Builder withPivotY(float pivotY) {
            this.pivotY = pivotY;
            return this;
        }

        public VisibilityAnimationManager build() {
            return new VisibilityAnimationManager(view, pivotX, pivotY, hideDelay);
        }
    }
}
