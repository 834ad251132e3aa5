/*
 * Builds a transition set that fades views out, animates bounds changes and fades views in, all at
 * once over 400 ms with an accelerate-decelerate curve. Its listener turns scrolling off on the
 * given layout manager when the transition starts and back on when it ends, so the list cannot
 * scroll while views are moving.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

import com.brivivel.android.app.widget.recyclerview.LinearLayoutManagerExtended;

public class PollAnimationHelper {
    public static TransitionSet createTransition(final LinearLayoutManagerExtended layoutManager) {
        return new TransitionSet().setOrdering(TransitionSet.ORDERING_TOGETHER)
                .addTransition(new Fade(Fade.OUT))
                .addTransition(new ChangeBounds())
                .addTransition(new Fade(Fade.IN))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(400L)
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        layoutManager.setScrollingEnabled(true);
                    }

                    @Override
                    public void onTransitionStart(Transition transition) {
                        layoutManager.setScrollingEnabled(false);
                    }
                });
    }
}
