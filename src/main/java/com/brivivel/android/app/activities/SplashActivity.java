/*
 * Runs the app's launch screen. onCreate builds the dependency graph for the app id read from
 * resources, injects the fields, reloads configs, shows a splash image, and sends one-time install
 * and device reports. Each onResume checks Play Services and then waits on a combined stream of
 * configs, settings and access state. That wait decides whether to show signup, the access code
 * screen, a retry dialog or the main screen. Work started in onResume is held in
 * resumeSubscription and dropped in onPause.
 */
package com.brivivel.android.app.activities;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.gcm.GcmUtils;
import com.brivivel.android.app.model.DeviceInfo;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yheriatovych.reductor.Cursor;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SplashActivity extends AppCompatActivity {
    /**
     * Milliseconds the combined state stream must stay quiet before it is acted on, so the splash
     * stays up at least this long after the last change.
     */
    private static final int SPLASH_SCREEN_TIMEOUT = 2000;

    private String mAppId;
    /**
     * Holds the dialogs and the stream subscription started since the last onResume; onPause
     * unsubscribes it, and onResume replaces it with a new one.
     */
    private CompositeSubscription resumeSubscription;

    @BindView(R.id.splash_image) ImageView splashImageView;
    @BindView(R.id.loading) TextView loadingTextView;

    @Inject KeenHelper keenHelper;
    @Inject RpcApi rpcApi;
    @Inject AppMetadataHelper appMetadataHelper;
    @Inject FlowUtils flowUtils;

    @Inject AppConfigsProvider appConfigsProvider;
    @Inject AppSettingsProvider appSettingsProvider;
    @Inject Cursor<AccessSettings.State> accessCursor;

    private BaseBrivivelApplication application;

    private AppStageComponent appStageComponent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The app id keys the stage component and is passed on to every screen this activity
        // opens.
        mAppId = getString(R.string.builder_app_id);

        application = BrivivelApplication.getApp(this);
        appStageComponent = application.getOrCreateAppStageComponent(mAppId, null);
        // Injection has to happen before the lines below, because reload, loadSplash and the
        // report methods all use injected fields.
        appStageComponent.createFlavourAppComponent().inject(this);

        this.appConfigsProvider.reload();

        loadSplash();
        attemptReportInstall();
        attemptReportDescribe();
    }

    private void loadSplash() {
        final String splashUrl = appMetadataHelper.getSplashUrl();
        // getIdentifier returns 0 when the package has no drawable named "splash", so 0 here means
        // there is no bundled image.
        final int splashId = getResources().getIdentifier("splash", "drawable", getPackageName());

        RequestCreator creator = null;
        // A remote splash URL takes precedence over the bundled drawable. If neither exists,
        // creator stays null and the layout is left as inflated.
        if (!TextUtils.isEmpty(splashUrl)) {
            creator = Picasso.with(this)
                    .load(splashUrl);
        } else if (splashId != 0) {
            creator = Picasso.with(this)
                    .load(splashId);
        }

        if (creator != null) {
            try {
                creator.fit()
                        .centerInside()
                        .placeholder(R.drawable.bg_splash)
                        .error(R.drawable.bg_splash)
                        .into(splashImageView, new Callback() {
                            // The loading label is hidden only after the image actually loads, and
                            // it is shown again on error while the fallback background is
                            // displayed.
                            @Override
                            public void onSuccess() {
                                loadingTextView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                loadingTextView.setVisibility(View.VISIBLE);
                            }
                        });
            } catch (OutOfMemoryError oomError) {
                timber.log.Timber.wtf(oomError, "OOM while showing splash screen");
            }
        }
    }

    private void attemptReportDescribe() {
        // Both report methods keep a flag in default shared preferences that defaults to true, so
        // each report is attempted on first launch only.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (defaultSharedPreferences.getBoolean("deviceDescribe", true)) {
            rpcApi.deviceDescribe(DeviceInfo.create())
                    .subscribe(s -> timber.log.Timber.d("Device describe response: %s", s),
                            e -> timber.log.Timber.d("Device describe error: %s", e));

            // The flag is cleared right after subscribing, without waiting for the response. A
            // request that ends in the error callback is only logged and is not sent again on
            // later launches.
            defaultSharedPreferences.edit().putBoolean("deviceDescribe", false).apply();
        }
    }

    private void attemptReportInstall() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (defaultSharedPreferences.getBoolean("firstRun", true)) {
            keenHelper.reportInstall();
            defaultSharedPreferences.edit().putBoolean("firstRun", false).apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Drops anything left from an earlier resume before a new container is created, so at most
        // one dialog or stream wait is active.
        if (resumeSubscription != null) {
            resumeSubscription.unsubscribe();
        }

        resumeSubscription = new CompositeSubscription();

        // Registration is attempted on every resume, before the availability check that decides
        // whether to warn the user.
        GcmUtils.attemptToRegisterGCM(this, rpcApi);

        final GcmUtils.GcmError gcmError = GcmUtils.checkPlayServices(this);

        // A warning dialog is shown only when the error has a recovery intent; any other result
        // goes straight to the splash wait.
        if (gcmError != null && gcmError.recoverPendingIntent != null) {
            final SplashActivity activity = this;
            final Dialog playServicesErrorDialog = new AlertDialog.Builder(this)
                    .setTitle(gcmError.errorMessage)
                    .setMessage(R.string.some_feature_may_not_work_message)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> activity.postSplashTimeout())
                    .setPositiveButton(gcmError.recoverActionString, (dialog, which) -> {
                        try { gcmError.recoverPendingIntent.send(); }
                        catch (PendingIntent.CanceledException e) {
                            timber.log.Timber.e(e, "can not launch play services pending intent");
                        }
                    })
                    .setOnCancelListener(dialog -> activity.postSplashTimeout())
                    .create();

            playServicesErrorDialog.show();
            // Ties the dialog to this resume, so onPause dismisses it.
            resumeSubscription.add(Subscriptions.create(playServicesErrorDialog::dismiss));
        } else {
            postSplashTimeout();
        }
    }

    private void postSplashTimeout() {
        final SplashActivity activity = this;
        // combineLatest emits only after all three sources have emitted at least once. Example:
        // configs at 0 ms and settings at 500 ms give an item at 500 ms; with no further change,
        // debounce releases it at 2500 ms. first then takes the first item whose settings are
        // non-null. If no such item arrives within 20 seconds, or the stream ends without one, the
        // error handler opens the retry dialog.
        resumeSubscription.add(
                Observable.combineLatest(
                        appConfigsProvider.configsUpdates(),
                        appSettingsProvider.settingsUpdates(),
                        RxUtils.asObservable(accessCursor),
                        Triple::create
                )
                        .debounce(SPLASH_SCREEN_TIMEOUT, TimeUnit.MILLISECONDS)
                        .first(triple -> triple.second.settings() != null)
                        .timeout(20, TimeUnit.SECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(triple -> {
                                    AppConfigs.State configState = triple.first;
                                    AppSettings.State settingsState = triple.second;
                                    AccessSettings.State accessState = triple.third;

                                    final HubSettings hubSettings = settingsState.settings();

                                    // Settings are non-null here because of the filter in first.
                                    // Forced login applies only to social apps whose hub settings
                                    // set forceLogin; every other case goes straight to the access
                                    // check.
                                    if (activity.appMetadataHelper.isSocial() && hubSettings.forceLogin) {
                                        activity.checkLogin(settingsState, accessState, configState);
                                    } else {
                                        activity.checkAccess(settingsState, accessState, configState);
                                    }

                                },
                                e -> {
                                    timber.log.Timber.e(e, "Splash start failed");
                                    activity.splashRetryDialog();
                                })
        );
    }

    private void checkLogin(AppSettings.State settingsState,
                            AccessSettings.State accessState,
                            AppConfigs.State configState) {
        // Only Signup and VerifyEmail send the user to the signup screen. Any other action falls
        // through to the access check.
        final FlowUtils.LoginAction action = flowUtils.userProfileLoginAction();

        if ((action == FlowUtils.LoginAction.Signup) || (action == FlowUtils.LoginAction.VerifyEmail)) {
            if (action == FlowUtils.LoginAction.Signup) {
                // clear app state before signup
                LogoutHelper.create(application, appStageComponent).clearAppState();
            }

            timber.log.Timber.d("Force to login");
            boolean clearTop = true;
            // The signup screen opens with clearTop set and with zero-duration animations. This
            // activity is not finished here.
            startActivity(
                    SingleActivity.intent(
                            this,
                            mAppId,
                            null,
                            ContentSwitcherCompat.asFragment(SignUpParams.create(), SignupFragment.class),
                            clearTop),
                    ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
            );
        } else {
            checkAccess(settingsState, accessState, configState);
        }
    }

    private void checkAccess(AppSettings.State settingsState,
                             AccessSettings.State accessState,
                             AppConfigs.State configState) {
        final boolean hasAccess = accessState.access();
        final HubSettings hubSettings = settingsState.settings();

        // Shows the access code screen when access is false, or when the hub requires a code and
        // no hash is stored. Example: access true, accessCode true and an empty hash still lead to
        // the code screen.
        if (!hasAccess || (hubSettings.accessCode && TextUtils.isEmpty(accessState.accessHash()))) {
            timber.log.Timber.d("Access code");
            startActivity(
                    AccessCodeActivity.intent(this, mAppId, null, true),
                    ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
            );
        } else {
            checkSnapshot(configState);
        }
    }

    private void checkSnapshot(AppConfigs.State hubState) {
        // Without a loaded app config there is nothing to show, so the user is asked to retry,
        // which restarts the stream wait.
        if (hubState.appConfig() == null) {
            timber.log.Timber.d("Couldn't proceed without snapshot file");
            splashRetryDialog();
        } else {
            openNextActivity();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with action "exit" closes the splash; any other new intent is ignored.
        if ("exit".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the pending stream wait and dismisses any dialog added this resume, so no
        // navigation happens while paused.
        resumeSubscription.unsubscribe();
    }

    private void splashRetryDialog() {
        final SplashActivity activity = this;

        final AlertDialog tryAgainDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.internet_connection_required)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> activity.finish())
                .setPositiveButton(getString(R.string.retry), (dialog, which) -> activity.postSplashTimeout())
                .setCancelable(false)
                .show();

        // Cancelling through the subscription closes the dialog when the activity pauses.
        resumeSubscription.add(Subscriptions.create(tryAgainDialog::cancel));
    }

    private void openNextActivity() {
        final Intent intent;
        // Social apps go to the main screen and others to the guide; both get the app id.
        if (appMetadataHelper.isSocial()) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, GuideActivity.class);
        }

        BaseAppActivity.putArgs(intent, mAppId, null);

        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
