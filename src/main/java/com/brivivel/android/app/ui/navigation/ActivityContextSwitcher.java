/*
 * Starts screens from an activity: a non-null request code sends the intent through
 * startActivityForResult so the result returns to this activity, otherwise a plain startActivity
 * is used; both carry the transition options bundle.
 */
package com.brivivel.android.app.ui.navigation;

import android.content.Intent;
import android.os.Bundle;

import com.brivivel.android.app.activities.base.BaseAppActivity;

/**
 * Switches screens where calling context is activity
 */
class ActivityContextSwitcher extends BaseContextSwitcher {

    ActivityContextSwitcher(BaseAppActivity activity) {
        super(activity);
    }

    @Override
    protected void startIntent(Integer requestCode, Intent intent, Bundle transitionBundle) {
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode, transitionBundle);
        } else {
            activity.startActivity(intent, transitionBundle);
        }
    }
}
