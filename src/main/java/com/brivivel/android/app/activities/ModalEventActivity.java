/*
 * Modal activity that shows one fragment for an event and injects itself from the stage component.
 * When it is the only activity in its task, leaving it opens the app's main screen.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;

public class ModalEventActivity extends ModalActivity {

    /**
     * Same extras as ModalActivity; only the target class changes.
     */
    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment) {
        Intent intent = ModalActivity.intent(context, appId, eventId, fragment);
        intent.setClass(context, ModalEventActivity.class);
        return intent;
    }

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected boolean allowsBack() {
        // When this is the last activity in the task, such as one opened from a notification, it
        // starts the main screen for the same app and event, so back does not leave the user
        // outside the app.
        if (isTaskRoot()) {
            // Social apps go to MainActivity and the others to GuideActivity.
            Intent intent = new Intent(this, mAppMetadataHelper.isSocial() ? MainActivity.class : GuideActivity.class);
            putArgs(intent, appId, eventId);
            startActivity(intent);
        }
        // Always true, so back goes ahead after any launch.
        return true;
    }
}
