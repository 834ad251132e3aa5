/*
 * Shared screen-switching logic for activity and fragment contexts. With ActivityTransitionParams,
 * the fragment is turned into an intent plus options bundle by ScreenTransitionHelper and passed
 * to the subclass's startIntent. Any other transition params are cast to FragmentTransitionParams
 * and used to replace the fragment inside the activity's content frame. Subclasses choose only
 * which component starts the intent, which decides where a requested result is delivered.
 */
package com.brivivel.android.app.ui.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.ui.navigation.transition.ActivityTransitionParams;
import com.brivivel.android.app.ui.navigation.transition.FragmentTransitionParams;
import com.brivivel.android.app.ui.navigation.transition.ScreenTransitionHelper;
import com.brivivel.android.app.ui.navigation.transition.TransitionParams;

abstract class BaseContextSwitcher implements AndroidContextSwitcher {

    /**
     * Host activity for fragment transactions, instantiation and intent building; in the fragment
     * subclass this is the fragment's activity.
     */
    final BaseAppActivity activity;

    BaseContextSwitcher(BaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showFragment(BaseFragment fragment, TransitionParams transitionParams, Integer requestCode) {
        // Any TransitionParams that is not an ActivityTransitionParams falls to the else branch
        // and must be a FragmentTransitionParams, or the cast there throws ClassCastException.
        if (transitionParams instanceof ActivityTransitionParams) {
            ActivityTransitionParams activityTransitionParams = (ActivityTransitionParams) transitionParams;
            Pair<Intent, Bundle> intentBundlePair = ScreenTransitionHelper
                    .applyTransitionParams(activity, fragment, activityTransitionParams);
            startIntent(requestCode, intentBundlePair.first, intentBundlePair.second);
        } else {
            FragmentTransitionParams fragmentTransitionParams = (FragmentTransitionParams) transitionParams;
            // On this path the request code is ignored, since the fragment is swapped in place
            // rather than started as an activity. commitAllowingStateLoss lets the commit run even
            // after the activity has saved its state, though such a transaction can be lost if the
            // activity is later restored.
            ScreenTransitionHelper
                    .applyTransitionParams(activity, fragment, fragmentTransitionParams)
                    .replace(R.id.content_frame, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public BaseFragment createFragment(String className, Bundle extras) {
        // Fragment.instantiate creates the class by name with extras as its arguments; the cast
        // throws ClassCastException when the class is not a BaseFragment.
        return (BaseFragment) Fragment.instantiate(activity, className, extras);
    }

    /**
     * Subclasses start the prepared intent with the options bundle, asking for a result only when
     * the request code is non-null.
     */
    protected abstract void startIntent(Integer requestCode, Intent intent, Bundle optionsBundle);
}
