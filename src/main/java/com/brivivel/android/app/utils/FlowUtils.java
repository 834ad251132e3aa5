/*
 * Works out which sign-in step the current user still needs and sends the UI to it. loginAction
 * maps a profile to a LoginAction. The Rx methods read the profile from UserProfileProvider only
 * when subscribed. loginedAction then either runs the caller's action or switches the activity's
 * content to the screen that resolveLoginAction picks. The attendee provider backs the ban check,
 * and a static helper shows the ban dialog.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;

import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import timber.log.Timber;

public class FlowUtils {

    /**
     * Only None means sign-in is complete. Every other value names the screen still to show.
     */
    public enum LoginAction {
        Signup, VerifyEmail, CompleteProfile, None
    }

    private final boolean isSingle;
    private final UserAttendeeProvider userAttendeeProvider;
    private final UserProfileProvider userProfileProvider;

    @Inject
    public FlowUtils(@IsSingle Boolean isSingle,
                     UserAttendeeProvider userAttendeeProvider,
                     UserProfileProvider userProfileProvider) {
        this.isSingle = isSingle;
        this.userAttendeeProvider = userAttendeeProvider;
        this.userProfileProvider = userProfileProvider;
    }

    /**
     * The checks run in order, so a profile that is both unverified and incomplete gives
     * VerifyEmail, and a missing profile gives Signup.
     */
    public LoginAction loginAction(Profile profile) {
        if (profile == null) {
            return LoginAction.Signup;
        } else if (profile.verified() == Profile.EmailVerified.unverified
                || profile.verified() == Profile.EmailVerified.pending) {
            return LoginAction.VerifyEmail;
        } else if (!profile.isComplete()) {
            return LoginAction.CompleteProfile;
        }
        return LoginAction.None;
    }

    public LoginAction userProfileLoginAction() {
        return loginAction(userProfileProvider.profile());
    }

    public Single<LoginAction> loginActionRequired() {
        // fromCallable defers reading the profile until subscription, so each subscriber gets the
        // profile current at that moment.
        return Single.fromCallable(this::userProfileLoginAction);
    }

    public Observable<Boolean> loginedState() {
        // Emits a single true or false, true only for None, then completes.
        return loginActionRequired().map(FlowUtils::loginComplete).toObservable();
    }

    public Subscription loginedAction(Action0 action, BaseAppActivity activity) {
        // The result is observed on the main thread because both branches touch the UI. On an
        // error it is only logged, and neither the action nor a screen switch happens. The
        // returned Subscription lets the caller cancel a pending check.
        return loginActionRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginAction -> {
                    if (loginComplete(loginAction)) {
                        action.call();
                    } else {
                        showCreateProfileFragment(resolveLoginAction(loginAction), activity);
                    }
                }, e -> Timber.e(e, "login flow error"));
    }

    public boolean isUserAttendeeBaned() {
        Attendee attendee = userAttendeeProvider.attendee();
        // A missing attendee counts as not banned.
        return attendee != null && attendee.isBanned();
    }

    public static boolean loginComplete(LoginAction action) {
        return action == LoginAction.None;
    }

    public static SwitcherParams<?> resolveLoginAction(LoginAction action) {
        // Signup and any other unlisted value fall to the default sign-up screen.
        switch (action) {
            case VerifyEmail:
                return SwitcherParams.create(ContentTypes.FRAGMENT, BaseFragmentParams.create(
                        ContentSwitcherCompat.asFragment(SignUpParams.create(), ProfileVerificationFragment.class)));
            case CompleteProfile:
                // The profile update starts from an empty map of values.
                return SwitcherParams.create(ContentTypes.UPDATE_PROFILE,
                        UpdateProfileParams.create(Collections.<String, String>emptyMap()));
            default:
                return SwitcherParams.create(ContentTypes.SIGN_UP, SignUpParams.create());
        }
    }

    public static void showCreateProfileFragment(SwitcherParams<?> params, BaseAppActivity activity) {
        activity.contentSwitcher().switchContent(params);
    }

    public static void showBannedDialog(Context context) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.alert)
                .setMessage(R.string.you_are_banned)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
