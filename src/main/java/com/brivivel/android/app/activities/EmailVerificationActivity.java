/*
 * Screen that acts on email verification links delivered as ACTION_VIEW intents, both at launch
 * and through onNewIntent. Before the base onCreate, it sets orientation and edits the intent.
 * Afterwards it builds a progress dialog and wires EmailVerificationHelper to toggle that dialog
 * and to call back when done. The helper is attached in onCreate and detached in onDestroy.
 */
package com.brivivel.android.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.helpers.EmailVerificationHelper;

public class EmailVerificationActivity extends BaseAppActivity {
    /**
     * Set by the injector, not here; onCreate uses it right after super.onCreate, so injection
     * must have happened by then.
     */
    EmailVerificationHelper emailVerificationHelper;

    private MaterialDialog progressDialog;

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fixTransparentActivityOrientationBug();

        final Intent intent = getIntent();

        // The intent is edited and set back before super.onCreate, so the base class runs with
        // these arguments already in place.
        putArgs(intent,
                getString(R.string.builder_app_id), null);

        setIntent(intent);

        super.onCreate(savedInstanceState);

        progressDialog = new MaterialDialog.Builder(this)
                .progressIndeterminateStyle(true)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .build();

        emailVerificationHelper.attach(this, this::onShowProgress);
        emailVerificationHelper.onFinishAction(this::onFinishVerification);

        handleVerificationIntent(getIntent());
    }

    // Locks orientation to portrait on pre-O devices
    private void fixTransparentActivityOrientationBug() {
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void onShowProgress(boolean shouldShow) {
        if (shouldShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    private void onFinishVerification() {
        // Only when this screen is the task's root is the main activity started first, so the user
        // still lands on a screen after finish().
        if (isTaskRoot()) {
            IntentUtils.launchMainActivity(this);
        }
        finish();
    }

    private void handleVerificationIntent(Intent intent) {
        final Uri uri = intent.getData();

        // Runs for the first intent and for each onNewIntent, so a non-link intent or an unrelated
        // URI leaves the screen idle without calling the helper.
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }

        if (uri == null || !EmailVerificationHelper.isVerificationUri(uri)) {
            return;
        }

        emailVerificationHelper.verifyEmail(uri);

        setIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleVerificationIntent(intent);
    }

    @Override
    protected void onDestroy() {
        emailVerificationHelper.detach();
        super.onDestroy();
    }
}
