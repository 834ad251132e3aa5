/*
 * Shared behaviour of login screens: it shows or hides the access-code field from the access state
 * and hub settings, runs a sign-in or sign-up Single, and on success reloads user data, waits for
 * a profile and either switches to the next screen or closes the login activity with RESULT_OK.
 * Its fields are filled through AppStageInjectable in onAttach, before the view callbacks that use
 * them. Subclasses provide progress display and the access-code field, and may claim JSON-RPC
 * errors through handleJsonRpcException. Modal sub-flows launched with startModalFragment close
 * this activity as well when they return RESULT_OK.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.search.SoftKeyboardWatchdog;
import com.yheriatovych.reductor.Cursor;

import java.util.concurrent.TimeUnit;

import rx.Single;

public abstract class BaseLoginFragment extends BaseAppFragment implements
    SoftKeyboardWatchdog.SoftKeyboardListener, AppStageInjectable {

    protected RpcApi rpcApi;
    protected AppSettingsProvider appSettingsProvider;

    /**
     * Reductor cursor over the access state, observed in onViewCreated for the access-code
     * decision.
     */
    protected Cursor<AccessSettings.State> accessCursor;

    /**
     * Package-private fields such as this one are assigned by the members injector in the same
     * package.
     */
    EventsProvider eventsProvider;

    protected UserProfileProvider userProfileProvider;

    UserAttendeeProvider userAttendeeProvider;
    FlowUtils flowUtils;

    protected abstract void showProgress();
    protected abstract void hideProgress();
    protected abstract void showAccessCodeField(boolean show);

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * Active only between onResume and onPause; both of its callbacks are no-ops here.
     */
    private final SoftKeyboardWatchdog keyboardWatchdog = new SoftKeyboardWatchdog();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Emits only when the access flag changes, pairs the change with the latest settings
        // update, and drops it if no settings update has arrived yet or the settings are null.
        keepUntilDestroyView(
            RxUtils.asObservable(accessCursor)
                .distinctUntilChanged(AccessSettings.State::access)
                .withLatestFrom(appSettingsProvider.settingsUpdates(), Pair::create)
                .filter(ap -> ap.second.settings() != null)
                .subscribe(ap -> {
                    final boolean isAccessMode = ap.first.access();
                    final HubSettings settings = ap.second.settings();

                    // Example: access mode on, hub requires an access code, stored access hash
                    // empty, so the field is shown; with a non-empty hash it is hidden; with
                    // access mode off it is always shown.
                    final boolean showAccessCodeField =
                        !isAccessMode
                        || (settings.accessCode
                            && TextUtils.isEmpty(ap.first.accessHash()));

                    showAccessCodeField(showAccessCodeField);
                })
        );
    }

    /**
     * Returning true marks the error as handled; the default false sends every JsonRpcException to
     * the generic error message.
     */
    protected boolean handleJsonRpcException(JsonRpcException exception) {
        return false;
    }

    /**
     * auth emits true for a sign-up and false for a sign-in; results are observed on the main
     * thread because both paths touch views, and the subscription ends with the view.
     */
    protected void handleLogin(Single<Boolean> auth) {
        keepUntilDestroyView(auth
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(isSignUp -> {
                if (isSignUp) {
                    Logbook.logSignUp();
                } else {
                    Logbook.logSignIn();
                }
                loginedAction();
            }, err -> {
                // Progress is hidden on every error path; on success it stays visible until the
                // profile wait in loginedAction ends.
                hideProgress();

                if (err instanceof SecurityApiException) {
                    // A security error clears the stored access code and shows the field so a new
                    // code can be entered.
                    handleSecurityApiException();
                } else if (err instanceof JsonRpcException && handleJsonRpcException((JsonRpcException) err)) {
                    // error handled
                } else {
                    Utils.userError(getBaseActivity(), err,
                        getString(R.string.unknown_error),
                        "Problem while signin/signup");
                }
            })
        );
    }

    private void handleSecurityApiException() {
        appSettingsProvider.setAccessCode(null);
        showAccessCodeField(true);
    }


    /**
     * Reloads profile, events and attendee data, then waits for the first non-null profile,
     * sampling at most once every 3 seconds and giving up after one minute; a timeout or error
     * becomes null so the handler still runs and progress is hidden.
     */
    private void loginedAction() {
        userProfileProvider.reload();
        eventsProvider.reload();
        userAttendeeProvider.reload();

        keepUntilDestroyView(
            userProfileProvider.profileUpdates()
                .throttleLast(3, TimeUnit.SECONDS)
                .first(RxUtils.notNull)
                .timeout(1, TimeUnit.MINUTES)
                .onErrorReturn(e -> null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    hideProgress();

                    // The action is chosen from the provider's current profile rather than the
                    // emitted value, so the timeout path, which emits null, goes through the same
                    // decision.
                    FlowUtils.LoginAction loginAction = flowUtils.loginAction(
                        userProfileProvider.profile());

                    timber.log.Timber.d("Sign Up complete action %s", loginAction);

                    if (loginAction == FlowUtils.LoginAction.Signup) {
                        // that mean user failed to sign up or log in
                        Utils.userError(getBaseActivity(),
                            new IllegalStateException("Sign Up / Log In failed"),
                            getString(R.string.unknown_error),
                            "Sign Up / Log In failed");
                    } else {
                        // The activity is finished with RESULT_OK in every branch of this else,
                        // whether or not a next screen was switched to first.
                        if (!FlowUtils.loginComplete(loginAction)) {

                            // resolve next screen
                            contentSwitcher()
                                .switchContent(FlowUtils.resolveLoginAction(loginAction));
                        }
                        // close login activity
                        getBaseActivity().setResult(Activity.RESULT_OK);
                        getBaseActivity().finish();
                    }
                }));
    }

    @Override public void onResume() {
        super.onResume();
        // Watching starts here and stops in onPause, so callbacks only arrive while the fragment
        // is resumed.
        keyboardWatchdog.startWatching(getActivity(), this);
    }

    @Override public void onPause() {
        super.onPause();
        keyboardWatchdog.stopWatching();
    }

    @Override public void onKeyboardShown() {
        // do nothing
    }

    @Override public void onKeyboardHidden() {
        // do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes go to the superclass, which forwards them to the social
        // network manager; a modal result other than RESULT_OK is ignored.
        if (requestCode == REQUEST_MODAL) {
            if (resultCode == Activity.RESULT_OK) {
                // finish because we've back to the login activity
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void startModalFragment(BaseAppFragment fragment) {
        // The fragment is shown inside ModalActivity, and its result comes back to
        // onActivityResult under REQUEST_MODAL.
        startActivityForResult(
            ModalActivity.intent(getBaseActivity(), fragment, true),
            REQUEST_MODAL
        );
    }

    @OnClick(R.id.need_help) @Optional
    public void showHelpDialog() {
        // Hub settings are read when the dialog opens; the positive button emails support with
        // their help message and address.
        final HubSettings settings = appSettingsProvider.getHubSettings();

        new MaterialDialog.Builder(getActivity())
            .title(R.string.event_id)
            .content(R.string.an_event_id_is_assigned_to_registered_attendees)
            .positiveText(R.string.contact_support)
            .negativeText(R.string.close)
            .onPositive((dialog, which) -> IntentUtils
                .sendEmailToSupport(getContext(), settings.accessCodeHelpMsg, settings.accessCodeHelpEmail))
            .onNegative((dialog, which) -> dialog.dismiss())
            .show();
    }

    /**
     * Request code that onActivityResult compares against to recognise the result of
     * startModalFragment.
     */
    private static final int REQUEST_MODAL = 27;
}
