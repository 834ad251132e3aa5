/*
 * Hosts an app or event screen whose content fragment is supplied by subclasses, and reacts to
 * launch intents and to server and settings state. A fresh onPostCreate and every onNewIntent go
 * through handleIntent. It either builds the default fragment from the first app-stage config, or
 * finishes and relaunches MainActivity or a splash action, or instantiates a fragment named in the
 * intent extras. onResume watches, until the next pause, for a permission-denied RPC error and for
 * the first access-closed or forced-login signal. The static intent factories pack a fragment's
 * class name and arguments so it can be reopened here.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import timber.log.Timber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;
import rx.subscriptions.Subscriptions;

public abstract class BaseMainActivity extends BaseAppActivity {

    /**
     * Public actions read by handleIntent; a null or empty action is treated like
     * OPEN_EVENT_ACTION.
     */
    public static final String OPEN_EVENT_ACTION = "open_event";
    public static final String OPEN_EVENT_SHORTCUT_ACTION = "open_event_shortcut";
    public static final String HOME_ACTION = "home";
    public static final String EXIT_ACTION = "exit";
    public static final String LOGOUT_ACTION = "logout";

    /**
     * Action set only by the static intent factories, telling handleIntent to build the fragment
     * described by FRAGMENT_NAME and FRAGMENT_ARGS.
     */
    private static final String OPEN_FRAGMENT_ACTION = "openFragmentAction";
    /**
     * Tags emitted by the merged stream in onResume to pick which redirect to perform.
     */
    private static final String PROBLEM_FORCE_LOGIN = "force_login";
    private static final String PROBLEM_ACCESS_CODE = "access_code";

    /**
     * Extra keys holding the fragment's fully qualified class name and its arguments bundle.
     */
    private static final String FRAGMENT_NAME = "PARAM.FragmentName";
    private static final String FRAGMENT_ARGS = "PARAM.FragmentArgs";

    /**
     * Source of the RPC errors watched in onResume; it and the other package-private fields below
     * are assigned by BaseMainActivity_MembersInjector.
     */
    RequestManager requestManager;

    /**
     * Declaring this field hides the same-named field in BaseActivity; the injector fills both,
     * each through its own get() on the same provider.
     */
    public AppMetadataHelper mAppMetadataHelper;

    ProfileReactiveDataset profileReactiveDataset;

    /**
     * Read in onResume only for the forceLogin flag of the app settings.
     */
    Cursor<AppSettings.State> settingStateCursor;

    Cursor<AccessSettings.State> accessStateCursor;

    NavigationProvider navigationProvider;

    /**
     * Fed by the same KeenHelper provider as the base activity's helper; used here only to report
     * event opens.
     */
    KeenHelper keenHelper2;

    /**
     * Builds the fragment for an event or default launch; called with the first AppStageConfig
     * emitted after handleIntent runs.
     */
    protected abstract BaseAppFragment createFragment(AppStageConfig config);

    /**
     * Displays a fragment; handleIntent calls it for both the config-built fragment and one named
     * in the intent extras.
     */
    protected abstract void showFragment(BaseAppFragment fragment);

    /**
     * Both watchers are registered with addPauseSubscription, so they are rebuilt on every resume,
     * and each reacts at most once per resume because of firstElement() and first().
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The permission watcher runs only when isSingle() is false and an eventId was injected.
        if (!mAppMetadataHelper.isSingle() && eventId != null) {
            // close the activity once the server denies access to the event
            addPauseSubscription(
                    RxJavaInterop.toV1Subscription(requestManager.errors()
                            .filter(throwable -> {
                                // Only a JsonRpcException whose error message equals exactly
                                // "Permission denied" passes; any other error is skipped and the
                                // watcher keeps waiting.
                                if (throwable instanceof JsonRpcException) {
                                    JsonRpcException rpcException = (JsonRpcException) throwable;
                                    return "Permission denied".equals(rpcException.mRpcError.message);
                                }
                                return false;
                            }).firstElement().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((throwable) -> {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                        builder.setMessage(R.string.event_access_denied);
                                        // Pressing OK or dismissing the dialog in any other way
                                        // finishes the activity.
                                        builder.setPositiveButton(android.R.string.ok, (d, w) -> this.finish());

                                        builder.setOnDismissListener((DialogInterface.OnDismissListener) dlg -> this.finish());

                                        AlertDialog dialog = builder.create();
                                        dialog.show();

                                        // Dismissing on pause also triggers the dismiss listener,
                                        // so pausing while the dialog is showing finishes the
                                        // activity as well.
                                        addPauseSubscription(Subscriptions.create(dialog::dismiss));
                                    })
                    ));
        }

        // Settings pass only when the app is social and forceLogin is true; switchMap then follows
        // profile updates and emits true while the profile is null, restarting the profile stream
        // on each new qualifying settings value.
        Observable<Boolean> isForceLoginUpdates = RxUtils.asObservable(settingStateCursor)
                .share()
                .map(AppSettings.State::settings)
                .filter(settings -> mAppMetadataHelper.isSocial() && settings != null && settings.forceLogin)
                .switchMap(settings -> profileReactiveDataset.getUpdates()
                        .map(profile -> profile == null)
                );
        // Emits true whenever the access state's access flag is false.
        Observable<Boolean> isAccessClosedUpdates = RxUtils.asObservable(accessStateCursor)
                .map(AccessSettings.State::access)
                .map(RxUtils.not);

        // The identity filters let only true values through, and first() takes the earliest
        // problem of either kind, so one resume performs a single redirect. For example, if access
        // closes first, "access_code" is emitted, AccessCodeActivity starts, and the force-login
        // stream is dropped.
        addPauseSubscription(Observable.merge(
                isAccessClosedUpdates.filter(UtilityFunctions.identity()).map(hasProblem -> PROBLEM_ACCESS_CODE),
                isForceLoginUpdates.filter(UtilityFunctions.identity()).map(hasProblem -> PROBLEM_FORCE_LOGIN)
        ).first().observeOn(AndroidSchedulers.mainThread()).subscribe(reason -> {
            Timber.d("Problems: %s", reason);
            if (PROBLEM_FORCE_LOGIN.equals(reason)) {
                contentSwitcher().switchContent(ContentTypes.SIGN_UP, SignUpParams.create());
            } else if (PROBLEM_ACCESS_CODE.equals(reason)) {
                startActivity(AccessCodeActivity.intent(this, false));
            }
        }));
    }

    /**
     * The launch intent is handled only on a fresh creation; when savedInstanceState is present,
     * restored state is kept and the intent is not replayed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }
        if (savedInstanceState != null) {
            return;
        }

        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Routes an intent to one of three branches. A null action, as from a plain launcher start,
     * takes the event branch. HOME, EXIT and LOGOUT finish this activity. OPEN_FRAGMENT_ACTION
     * shows a named fragment, and any other action is ignored.
     */
    private void handleIntent(Intent intent) {
        final String action = intent.getAction();

        boolean considerAsEvent = TextUtils.isEmpty(action) ||
                OPEN_EVENT_ACTION.equals(action) || OPEN_EVENT_SHORTCUT_ACTION.equals(action);
        if (considerAsEvent) {
            if (eventId != null) {
                // The second argument is true only for the shortcut action, so opens from a
                // shortcut are reported apart from others.
                keenHelper2.reportOpenEvent(eventId, OPEN_EVENT_SHORTCUT_ACTION.equals(action));
            }
            navigationProvider.selectDefault(eventId);

            // Only the first config is used; the subscription is tied to destroy, so it still
            // delivers if a pause comes before the config.
            addDestroySubscription(getAppConfigsProvider().appStageConfigUpdates()
                    .first()
                    .subscribe(config -> showFragment(createFragment(config))));
            return;
        }

        if (HOME_ACTION.equals(action) || EXIT_ACTION.equals(action) || LOGOUT_ACTION.equals(action)) {
            // finish() runs for all three actions before any relaunch. For HOME,
            // CLEAR_TOP|SINGLE_TOP brings an existing MainActivity in the task forward with appId
            // and a null eventId, with no transition animation.
            finish();
            if (HOME_ACTION.equals(action)) {
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                putArgs(homeIntent, appId, null);
                startActivity(homeIntent);
                return;
            }

            // True only for a social, non-single app with an event open; then the original action
            // is forwarded to MainActivity instead of being handled here.
            final boolean isEventAction = mAppMetadataHelper.isSocial() &&
                    !mAppMetadataHelper.isSingle() &&
                    eventId != null;
            Timber.d("Handle %s intent by %s: %s", action, (isEventAction ? "EVENT" : "APP"), this);

            if (isEventAction) {
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.setAction(action);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                putArgs(homeIntent, appId, null);
                startActivity(homeIntent);
            } else {
                // Outside an event, EXIT does nothing beyond finish(), while LOGOUT starts the
                // implicit "<package name>.SPLASH" action carrying appId.
                if (LOGOUT_ACTION.equals(action)) {
                    Intent i = new Intent();
                    i.setAction(getPackageName() + ".SPLASH");
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    putArgs(i, appId, null);
                    startActivity(i);
                }
            }
            return;
        }


        if (OPEN_FRAGMENT_ACTION.equals(action)) {
            // Fragment.instantiate builds the class by name and sets the bundle as its arguments;
            // the cast throws ClassCastException if that class is not a BaseAppFragment. An intent
            // without FRAGMENT_NAME is only logged.
            if (intent.getExtras() != null && intent.hasExtra(FRAGMENT_NAME)) {
                BaseAppFragment fragment = (BaseAppFragment) Fragment.instantiate(this,
                        intent.getStringExtra(FRAGMENT_NAME),
                        intent.getBundleExtra(FRAGMENT_ARGS));

                showFragment(fragment);
            } else {
                Timber.w("handle intent with no suitable extras: %s", intent);
            }
        }
    }

    /**
     * Copies appId and eventId from the calling activity, so the reopened fragment stays in the
     * same app and event.
     */
    public static Intent intent(Class<? extends BaseMainActivity> activityClass, BaseAppActivity base, BaseFragment baseFragment) {
        return intent(base, activityClass, base.appId, base.eventId, baseFragment);
    }

    /**
     * Stores the fragment's arguments bundle, not its saved state; the receiving activity creates
     * a new instance from the class name and those arguments.
     */
    public static Intent intent(Context context, Class<? extends BaseMainActivity> activityClass, String appId, String eventId, BaseFragment baseFragment) {
        Intent intent = new Intent(OPEN_FRAGMENT_ACTION);
        intent.setClass(context, activityClass);
        putArgs(intent, appId, eventId);
        intent.putExtra(FRAGMENT_NAME, baseFragment.getClass().getName())
                .putExtra(FRAGMENT_ARGS, baseFragment.getArguments());
        return intent;
    }
}
