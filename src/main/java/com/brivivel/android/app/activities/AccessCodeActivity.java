/*
 * Intent factories that open AccessCodeFragment inside this SingleActivity subclass.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.AccessCodeFragment;

public class AccessCodeActivity extends SingleActivity {

    public static Intent intent(Context context, String appId, String eventId, boolean clearTop) {
        // The SingleActivity factory adds the args, the fragment and the clear-top flags, and the
        // class is then switched to this one so the manifest entry for this activity is used.
        Intent intent = SingleActivity.intent(context, appId, eventId, new AccessCodeFragment(), clearTop);
        intent.setClass(context, AccessCodeActivity.class);
        return intent;
    }

    public static Intent intent(BaseAppActivity activity, boolean clearTop) {
        // Passes on the calling activity's current app and event ids.
        return intent(activity, activity.appId, activity.eventId, clearTop);
    }

    public static Intent intent(BaseAppActivity activity) {
        // Defaults to false, so no clear-top flags are added.
        return intent(activity, false);
    }
}
