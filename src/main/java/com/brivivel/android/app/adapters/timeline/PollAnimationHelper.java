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
        return new TransitionSet().a(TransitionSet.ORDERING_TOGETHER)
                .a(new Fade(Fade.OUT))
                .a(new ChangeBounds())
                .a(new Fade(Fade.IN))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .c(400L)
                .c(new TransitionListenerAdapter() {
                    @Override
                    public void a(Transition transition) {
                        layoutManager.setScrollingEnabled(true);
                    }

                    @Override
                    public void d(Transition transition) {
                        layoutManager.setScrollingEnabled(false);
                    }
                });
    }
}
