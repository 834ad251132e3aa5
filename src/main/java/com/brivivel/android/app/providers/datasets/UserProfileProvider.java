/*
 * Tracks the user profile through a reductor store cursor. profile returns the cursor's current
 * profile. profileUpdates maps each emitted state to its profile, after requesting a reload when
 * none is loaded or loading. Reloads are dispatched only for social apps.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.UserProfile;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;

public class UserProfileProvider {

    private final Dispatcher dispatcher;
    private final Cursor<UserProfile.State> userProfileCursor;
    private final AppMetadataHelper appMetadataHelper;

    public UserProfileProvider(@ForApplication Dispatcher dispatcher,
                               Cursor<UserProfile.State> userProfileCursor,
                               AppMetadataHelper appMetadataHelper) {
        this.dispatcher = dispatcher;
        this.userProfileCursor = userProfileCursor;
        this.appMetadataHelper = appMetadataHelper;
    }

    public void reload() {
        // When AppMetadataHelper.isSocial is false, reload does nothing, so a missing profile is
        // never requested.
        if (appMetadataHelper.isSocial()) {
            dispatcher.dispatch(UserProfile.actionsCreator.reload());
        }
    }


    public Profile profile() {
        return userProfileCursor.getState().profile();
    }

    public Observable<Profile> profileUpdates() {
        UserProfile.State state = userProfileCursor.getState();
        // Reloads only if there is no profile and no reload in progress, so repeated subscribers
        // don't dispatch duplicate reloads.
        if (state.profile() == null && !state.reloading()) {
            reload();
        }
        return RxUtils.asObservable(userProfileCursor).map(UserProfile.State::profile);
    }
}
