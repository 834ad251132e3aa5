/*
 * Logs the user out by clearing app state through LogoutHelper, then returns to MainActivity with
 * the action "logout" and finishes itself, so this screen does not stay on the back stack.
 */
package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.utils.helpers.LogoutHelper;

public class LogoutActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogoutHelper
                .create(this)
                .clearAppState();

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("logout");
        // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing MainActivity and
        // hands this intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        putArgs(intent, appId, null);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public Toolbar getToolbar() {
        return new Toolbar(this);
    }
}
