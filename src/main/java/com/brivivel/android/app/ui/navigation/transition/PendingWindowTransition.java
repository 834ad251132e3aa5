/*
 * Holds activity transition params until the started activity can apply them to its own window.
 * ScreenTransitionHelper creates one and pushes it onto ActivityTransitionQueue. The receiving
 * activity then calls apply, and afterwards startPostponed if entry was postponed.
 */
package com.brivivel.android.app.ui.navigation.transition;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;

/**
 * Defines a window transition that should be applied later.
 */
public class PendingWindowTransition {

    final ActivityTransitionParams activityParams;

    PendingWindowTransition(ActivityTransitionParams activityParams) {
        this.activityParams = activityParams;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void apply(Activity activity) {
        final Window window = activity.getWindow();
        window.setEnterTransition(activityParams.enterTransition);
        window.setExitTransition(activityParams.exitTransition);
        window.setSharedElementEnterTransition(activityParams.sharedElementEnterTransition);
        window.setSharedElementExitTransition(activityParams.sharedElementExitTransition);
        // Postponing holds the enter transition until startPostponed runs, so both calls need the
        // same instance.
        if (activityParams.postponeTransition) {
            activity.postponeEnterTransition();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startPostponed(Activity activity) {
        if (activityParams.postponeTransition) {
            activity.startPostponedEnterTransition();
        }
    }
}
