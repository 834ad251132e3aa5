package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * {@link ModalActivity} opened from outside the app's screens (a notification or a reminder) on a screen of an app stage.
 * Closing it when it is the only screen of its task brings up the app stage's main screen.
 */
public class ModalEventActivity extends ModalActivity {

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
        if (isTaskRoot()) {
            Intent intent = new Intent(this, mAppMetadataHelper.isSocial() ? MainActivity.class : GuideActivity.class);
            putArgs(intent, appId, eventId);
            startActivity(intent);
        }
        return true;
    }
}
