/*
 * Modal activity that shows one fragment and can reuse an existing instance of itself in the task.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;

public class SingleActivity extends ModalActivity {

    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment, boolean clearTop) {
        Intent intent = ModalActivity.intent(context, appId, eventId, fragment);
        intent.setClass(context, SingleActivity.class);
        if (clearTop) {
            // CLEAR_TOP finishes the activities above an existing instance, and SINGLE_TOP makes
            // that instance receive onNewIntent instead of being created again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        // Injected only once the stage component exists, so injected fields are not set before
        // this callback.
        appStageComponent.inject(this);
    }
}
