/*
 * Turns navigation params into Android actions. For activities, applyTransitionParams pairs an
 * intent chosen from the fragment's mode with an options bundle, and it may queue a
 * PendingWindowTransition for the target activity to apply. For fragments, it returns an
 * uncommitted transaction that carries the fragment's transitions and shared elements. Callers
 * start the intent with the bundle, or commit the transaction, themselves.
 */
package com.brivivel.android.app.ui.navigation.transition;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;

import com.brivivel.android.app.activities.BaseMainActivity;
import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseFragment;

public final class ScreenTransitionHelper {

    public static Pair<Intent, Bundle> applyTransitionParams(BaseAppActivity activity,
                                                             BaseFragment fragment,
                                                             ActivityTransitionParams params) {
        // The bundle is null for a cleared back stack or when no window transition is set.
        return Pair.create(
                createActivityIntent(activity, fragment, params),
                createActivityAnimation(activity, params)
        );
    }

    public static Bundle createActivityAnimation(BaseActivity activity, ActivityTransitionParams params) {
        // A cleared stack turns off animation outright and returns no options, even if transitions
        // were supplied.
        if (params.clearBackStack) {
            activity.overridePendingTransition(0, 0);
        } else if (windowTransitionEnabled(params)) {
            ActivityTransitionQueue.getInstance().enqueue(new PendingWindowTransition(params));
            // Shared elements count only on this path: params that have pairs but no transitions
            // return null, so no scene transition starts.
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, params.sharedElements.toArray(new Pair[0]));
            return compat.toBundle();
        }

        return null;
    }

    private static boolean windowTransitionEnabled(ActivityTransitionParams params) {
        // Window transitions need API 21, so older devices always fall back to a null bundle and
        // nothing is queued.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        return params.enterTransition != null
                || params.exitTransition != null
                || params.sharedElementEnterTransition != null
                || params.sharedElementExitTransition != null;
    }

    private static Intent createActivityIntent(BaseAppActivity activity, BaseFragment fragment, ActivityTransitionParams params) {
        if (params.clearBackStack) {
            // Social apps go back to MainActivity and others to GuideActivity, carrying the
            // current app and event ids.
            final Intent intent = BaseMainActivity.intent(activity, activity.mAppMetadataHelper.isSocial() ? MainActivity.class : GuideActivity.class, activity.appId, activity.eventId, fragment);
            // CLEAR_TOP removes activities above an existing main activity, and SINGLE_TOP lets
            // that instance take the intent instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            return intent;
        }

        // Modal mode is checked before full screen, so a fragment that returns true for both opens
        // as a modal.
        if (fragment.startInModalMode()) {
            return ModalActivity.intent(activity, fragment, fragment.navigateUp());
        }

        if (fragment.startInFullscreenMode()) {
            return FullScreenActivity.intent(activity, fragment);
        }

        return BaseMainActivity.intent(activity, activity.mAppMetadataHelper.isSocial() ? DetailsActivity.class : DetailsGuideActivity.class, activity.appId, activity.eventId, fragment);
    }

    public static androidx.fragment.app.FragmentTransaction applyTransitionParams(BaseAppActivity activity, BaseFragment fragment, FragmentTransitionParams params) {
        final androidx.fragment.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        // The shared element exit params become the return transition, which plays when the
        // fragment is popped.
        fragment.setSharedElementEnterTransition(params.sharedElementEnterTransition);
        fragment.setSharedElementReturnTransition(params.sharedElementExitTransition);
        fragment.setEnterTransition(params.enterTransition);
        fragment.setExitTransition(params.exitTransition);

        for (Pair<View, String> element : params.sharedElements) {
            fragmentTransaction.addSharedElement(element.first, element.second);
        }
        // Not committed: the caller still adds or replaces the fragment and commits the
        // transaction.
        return fragmentTransaction;
    }
}
