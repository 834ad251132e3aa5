/*
 * Drives the navigation menu header from the profile stream and routes its three buttons to
 * screens. bindView caches each distinct profile in a field and tells the view whether the user
 * counts as registered. The click handlers read that cached profile through FlowUtils to decide
 * whether to send the user to a login step or to the requested screen. Before the first profile
 * arrives the field is null, so that null is what the handlers pass to FlowUtils.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.EditProfileParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.rx.RxUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MenuHeaderPresenterImpl extends BasePresenter<MenuHeaderPresenter.View>
        implements MenuHeaderPresenter {

    private final ProfileReactiveDataset profileReactiveDataset;
    private final UserAttendeeProvider userAttendeeProvider;
    private final FlowUtils flowUtils;
    private final AppMetadataHelper appMetadataHelper;

    /**
     * Field-injected after construction; when it is non-null, a tapped user icon can open the
     * attendee screen even outside single-event mode.
     */
    @Inject
    @EventId
    String eventId;

    /**
     * The latest profile from the stream, shared by the registration check and every click
     * handler.
     */
    private Profile profile;

    MenuHeaderPresenterImpl(ProfileReactiveDataset profileReactiveDataset,
                            UserAttendeeProvider userAttendeeProvider,
                            FlowUtils flowUtils,
                            AppMetadataHelper appMetadataHelper) {
        this.profileReactiveDataset = profileReactiveDataset;
        this.userAttendeeProvider = userAttendeeProvider;
        this.flowUtils = flowUtils;
        this.appMetadataHelper = appMetadataHelper;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        // distinctUntilChanged skips re-rendering when the same profile is emitted again.
        subscription.add(profileReactiveDataset.getUpdates()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    this.profile = profile;
                    withView(v -> {
                        if (isRegistered()) {
                            v.onUserRegistered(profile, profile.isComplete());
                        } else {
                            v.onUserUnregistered();
                        }
                    });
                }, RxUtils.track("menu header profile")));
    }

    /**
     * A user counts as registered when a profile exists and FlowUtils does not call for the signup
     * step.
     */
    private boolean isRegistered() {
        return profile != null && flowUtils.loginAction(profile) != FlowUtils.LoginAction.Signup;
    }

    @Override
    public void onUserIconClick() {
        // An unfinished login wins: the screen for the pending login step is shown instead of any
        // profile screen.
        final FlowUtils.LoginAction loginAction = flowUtils.loginAction(profile);
        if (!FlowUtils.loginComplete(loginAction)) {
            showFragment(FlowUtils.resolveLoginAction(loginAction));
            return;
        }
        final Attendee attendee = userAttendeeProvider.attendee();
        // The attendee screen needs an attendee record plus either single-event mode or an
        // injected event id; in every other case the user edits their profile.
        if ((appMetadataHelper.isSingle() || eventId != null) && attendee != null) {
            showFragment(SwitcherParams.create(ContentTypes.ATTENDEE, AttendeeParams.create(attendee.id())));
        } else {
            showFragment(SwitcherParams.create(ContentTypes.EDIT_PROFILE, EditProfileParams.edit()));
        }
    }

    @Override
    public void onMessageButtonClick() {
        showLoggedIn(SwitcherParams.create(ContentTypes.CONVERSATIONS, Empty.create()));
    }

    @Override
    public void onNotificationButtonClick() {
        showLoggedIn(SwitcherParams.create(ContentTypes.NOTIFICATIONS, Empty.create()));
    }

    /**
     * Shared gate for messages and notifications: the target is shown only when login is complete,
     * otherwise the pending login step is shown.
     */
    private void showLoggedIn(SwitcherParams<?> params) {
        final FlowUtils.LoginAction loginAction = flowUtils.loginAction(profile);
        if (FlowUtils.loginComplete(loginAction)) {
            showFragment(params);
        } else {
            showFragment(FlowUtils.resolveLoginAction(loginAction));
        }
    }

    private void showFragment(SwitcherParams<?> params) {
        withView(v -> v.onShowFragment(params));
    }
}
