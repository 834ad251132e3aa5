/*
 * Immutable shared element pairs and four AndroidX transitions for swapping fragments, the
 * fragment counterpart of ActivityTransitionParams without the back stack and postpone options. It
 * is built through the nested Builder, reached via TransitionParams.buildFragmentTransition, and
 * toBuilder copies an instance back into a fresh builder. ScreenTransitionHelper reads the
 * package-private fields to set the fragment's transitions and to register shared elements on a
 * new transaction.
 */
package com.brivivel.android.app.ui.navigation.transition;

import android.view.View;

import androidx.core.util.Pair;
import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransitionParams implements TransitionParams {

    final List<Pair<View, String>> sharedElements;
    /**
     * These are androidx.transition.Transition rather than the framework type used in
     * ActivityTransitionParams, so transition objects cannot move between the two kinds of params.
     */
    final Transition enterTransition;
    final Transition exitTransition;
    final Transition sharedElementEnterTransition;
    /**
     * ScreenTransitionHelper applies this as the fragment's shared element return transition, not
     * as an exit transition.
     */
    final Transition sharedElementExitTransition;

    private FragmentTransitionParams(List<Pair<View, String>> sharedElements,
                                     Transition enterTransition,
                                     Transition exitTransition,
                                     Transition sharedElementEnterTransition,
                                     Transition sharedElementExitTransition) {
        this.sharedElements = sharedElements;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.sharedElementEnterTransition = sharedElementEnterTransition;
        this.sharedElementExitTransition = sharedElementExitTransition;
    }

    @Override
    public Builder toBuilder() {
        // addSharedElements copies the pairs into the new builder's list, so adding to that
        // builder does not change this instance.
        return new Builder()
                .addSharedElements(sharedElements)
                .enterTransition(enterTransition)
                .exitTransition(exitTransition)
                .sharedElementEnterTransition(sharedElementEnterTransition)
                .sharedElementExitTransition(sharedElementExitTransition);
    }

    public static class Builder implements TransitionParams.Builder {

        private List<Pair<View, String>> sharedElements = new ArrayList<>();
        private Transition enterTransition;
        private Transition exitTransition;
        private Transition sharedElementEnterTransition;
        private Transition sharedElementExitTransition;

        Builder() {
        }

        public Builder addSharedElements(List<Pair<View, String>> sharedElements) {
            this.sharedElements.addAll(sharedElements);
            return this;
        }

        /**
         * Each call appends one view and name pair; calling it again with the same view adds a
         * second entry.
         */
        public Builder addSharedElement(View sharedElement, String transitionName) {
            sharedElements.add(Pair.create(sharedElement, transitionName));
            return this;
        }

        public Builder enterTransition(Transition enterTransition) {
            this.enterTransition = enterTransition;
            return this;
        }

        public Builder exitTransition(Transition exitTransition) {
            this.exitTransition = exitTransition;
            return this;
        }

        public Builder sharedElementEnterTransition(Transition sharedElementEnterTransition) {
            this.sharedElementEnterTransition = sharedElementEnterTransition;
            return this;
        }

        public Builder sharedElementExitTransition(Transition sharedElementExitTransition) {
            this.sharedElementExitTransition = sharedElementExitTransition;
            return this;
        }

        @Override
        public FragmentTransitionParams build() {
            return new FragmentTransitionParams(sharedElements, enterTransition, exitTransition,
                    sharedElementEnterTransition, sharedElementExitTransition);
        }
    }
}
