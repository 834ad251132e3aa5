/*
 * Profile dataset stored under the USER_PROFILE storage key, whose reads and refreshes are
 * delegated to UserProfileProvider. The base class's own fetch path yields nothing.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.persistance.StorageKeys;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.TimeUnit;

import rx.Observable;

@Deprecated
@AppStageScope
public class ProfileReactiveDataset extends ReactivePersistentDataset<Profile, Void> {

    private final UserProfileProvider userProfileProvider;

    public ProfileReactiveDataset(@ForApplication SharedPreferences sp, ObjectMapper mapper, Handler writeHandler,
                                  UserProfileProvider userProfileProvider) {
        super(StorageKeys.USER_PROFILE.id(), sp, mapper.getTypeFactory().constructType(Profile.class), mapper, writeHandler);
        this.userProfileProvider = userProfileProvider;
    }

    @Override
    public Observable<Profile> getUpdates() {
        // Returns the profile provider's stream as is; nothing here reads or writes the stored
        // profile.
        return userProfileProvider.profileUpdates();
    }

    @Override
    public Observable<Profile> update() {
        userProfileProvider.reload();
        // The reload is requested at call time. skip(1) drops the first value the stream emits,
        // and first() completes after the next one. If the stream completes after one value,
        // first() signals an error.
        return getUpdates().skip(1)
                .first();
    }

    @Override
    protected Observable<Profile> fetchUpdate(Profile destination, Void update) {
        // Completes at once without a value, so the base class fetch never produces a profile.
        return Observable.empty();
    }
}
