/*
 * Entry points for building transition params: static factories hand out activity or fragment
 * builders, and each params object turns back into a builder through toBuilder.
 */
package com.brivivel.android.app.ui.navigation.transition;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionSet;

public interface TransitionParams {

    Builder toBuilder();

    static ActivityTransitionParams.Builder buildActivityTransition() {
        return buildActivityTransition(false);
    }

    static ActivityTransitionParams.Builder buildActivityTransition(boolean clearBackStack) {
        return new ActivityTransitionParams.Builder()
                .clearBackStack(clearBackStack);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static ActivityTransitionParams.Builder slideUpActivity() {
        final ActivityTransitionParams.Builder activityBuilder = buildActivityTransition();
        // On older devices the builder carries no transition, so ScreenTransitionHelper returns no
        // options bundle for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Slide and Fade run together under the default TransitionSet ordering, and Slide
            // enters from the bottom edge by default.
            activityBuilder.enterTransition(new TransitionSet()
                    .addTransition(new Slide())
                    .addTransition(new Fade()));
        }
        return activityBuilder;
    }

    static FragmentTransitionParams.Builder buildFragmentTransition() {
        return new FragmentTransitionParams.Builder();
    }

    interface Builder {
        TransitionParams build();
    }
}
