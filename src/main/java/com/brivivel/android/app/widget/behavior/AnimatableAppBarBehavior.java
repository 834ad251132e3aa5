/*
 * An AppBarLayout behavior that owns a single collapsible-title animator and keeps it registered
 * as an offset listener on the bar. The static helper reuses this behavior if it is already set,
 * installs one if the bar has none, and otherwise adds the animator straight to the bar. Swapping
 * animators through the behavior removes the old one first, so only one is driven at a time.
 */
package com.brivivel.android.app.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brivivel.android.app.widget.behavior.animators.AbstractCollapsibleTitleAnimator;
import com.google.android.material.appbar.AppBarLayout;

public class AnimatableAppBarBehavior extends AppBarLayout.Behavior {

    private AbstractCollapsibleTitleAnimator titleAnimator;

    public AnimatableAppBarBehavior() {
        super();
    }

    public AnimatableAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the bar is not inside a CoordinatorLayout, or already has another behavior, the
     * animator is added directly. Such listeners are not tracked, so a later call adds another one
     * instead of replacing it.
     */
    public static void updateTitleAnimator(AppBarLayout appBarLayout, AbstractCollapsibleTitleAnimator titleAnimator) {
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        AnimatableAppBarBehavior behavior = null;
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
            if (layoutParams.getBehavior() instanceof AnimatableAppBarBehavior) {
                behavior = (AnimatableAppBarBehavior) layoutParams.getBehavior();
            } else if (layoutParams.getBehavior() == null) {
                behavior = new AnimatableAppBarBehavior();
                layoutParams.setBehavior(behavior);
            }
        }
        if (behavior != null) {
            behavior.setTitleAnimator(appBarLayout, titleAnimator);
        } else {
            appBarLayout.addOnOffsetChangedListener(titleAnimator);
        }
    }

    private void setTitleAnimator(AppBarLayout appBarLayout, AbstractCollapsibleTitleAnimator titleAnimator) {
        // Unregisters the previous animator before storing the new one, so offset changes never
        // drive two animators.
        if (this.titleAnimator != null) {
            appBarLayout.removeOnOffsetChangedListener(this.titleAnimator);
        }
        this.titleAnimator = titleAnimator;
        // Passing null only removes the current animator.
        if (titleAnimator != null) {
            appBarLayout.addOnOffsetChangedListener(titleAnimator);
        }
    }
}
