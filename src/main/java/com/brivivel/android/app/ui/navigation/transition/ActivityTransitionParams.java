/*
 * Immutable options for starting an activity: whether to clear the back stack, pairs of shared
 * element view and name, four framework window transitions, and whether to postpone entry.
 * Instances come from the nested Builder, whose constructor is package-private, so the
 * TransitionParams factories are the usual way in. ScreenTransitionHelper reads the
 * package-private fields to choose between a cleared stack, a scene transition bundle or no
 * options. PendingWindowTransition reads them to set up the started activity's window.
 */
package com.brivivel.android.app.ui.navigation.transition;

import android.transition.Transition;
import android.view.View;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ActivityTransitionParams implements TransitionParams {

    /**
     * When true, ScreenTransitionHelper routes to the main activity with clear-top flags, turns
     * off animation and ignores every transition and shared element.
     */
    final boolean clearBackStack;
    /**
     * Pairs of view and transition name. ScreenTransitionHelper passes them to the scene
     * transition only when at least one of the four transitions below is set.
     */
    final List<Pair<View, String>> sharedElements;
    final Transition enterTransition;
    final Transition exitTransition;
    final Transition sharedElementEnterTransition;
    final Transition sharedElementExitTransition;
    /**
     * When true, PendingWindowTransition.apply holds back the enter transition until
     * startPostponed releases it.
     */
    final boolean postponeTransition;

    private ActivityTransitionParams(boolean clearBackStack,
                                     List<Pair<View, String>> sharedElements,
                                     Transition enterTransition,
                                     Transition exitTransition,
                                     Transition sharedElementEnterTransition,
                                     Transition sharedElementExitTransition,
                                     boolean postponeTransition) {
        this.clearBackStack = clearBackStack;
        this.sharedElements = sharedElements;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.sharedElementEnterTransition = sharedElementEnterTransition;
        this.sharedElementExitTransition = sharedElementExitTransition;
        this.postponeTransition = postponeTransition;
    }

    @Override
    public Builder toBuilder() {
        // Replays the values into a new builder. addSharedElements copies the pairs into that
        // builder's own list, so later additions there leave this instance unchanged.
        return new Builder()
                .clearBackStack(clearBackStack)
                .addSharedElements(sharedElements)
                .enterTransition(enterTransition)
                .exitTransition(exitTransition)
                .sharedElementEnterTransition(sharedElementEnterTransition)
                .sharedElementExitTransition(sharedElementExitTransition);
    }

    public static class Builder implements TransitionParams.Builder {

        private boolean clearBackStack;
        /**
         * Starts empty rather than null, so the add methods can append at once and build never
         * yields a null list.
         */
        private List<Pair<View, String>> sharedElements = new ArrayList<>();
        private Transition enterTransition;
        private Transition exitTransition;
        private Transition sharedElementEnterTransition;
        private Transition sharedElementExitTransition;
        private boolean postponeTransition;

        Builder() {
        }

        public Builder clearBackStack(boolean clearBackStack) {
            this.clearBackStack = clearBackStack;
            return this;
        }

        /**
         * Appends rather than replaces, so calls accumulate; a null list throws
         * NullPointerException from addAll.
         */
        public Builder addSharedElements(List<Pair<View, String>> sharedElements) {
            this.sharedElements.addAll(sharedElements);
            return this;
        }

        public Builder addSharedElement(View sharedElement, String transitionName) {
            this.sharedElements.add(Pair.create(sharedElement, transitionName));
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

        public Builder postponeTransition(boolean postponeTransition) {
            this.postponeTransition = postponeTransition;
            return this;
        }

        @Override
        public ActivityTransitionParams build() {
            return new ActivityTransitionParams(clearBackStack, sharedElements, enterTransition,
                    exitTransition, sharedElementEnterTransition, sharedElementExitTransition, postponeTransition);
        }
    }
}
