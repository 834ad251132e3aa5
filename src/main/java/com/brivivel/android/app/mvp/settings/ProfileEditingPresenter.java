/*
 * Contract for editing a user's profile: loading user info and tags, saving, and uploading an
 * avatar. The view callbacks pair each of load, save and avatar update with an error callback;
 * tags have only a success callback.
 */
package com.brivivel.android.app.mvp.settings;

import android.net.Uri;

import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface ProfileEditingPresenter extends Presenter<ProfileEditingPresenter.View> {

    interface View {
        void onUserInfoReceived(BadgeAttributes attributes, HubSettings hubSettings);
        void onUserDataLoadingError(Throwable e);

        void onUserDataSaved();
        void onUserDataSavingFailed(Throwable e);

        void onUserAvatarReceived(String avatarUrl);
        void onAvatarUpdateError(Throwable e);

        void onUserTagsReceived(List<BadgeTagListItem> tags);
    }

    void loadTags();
    /**
     * The only method here that returns a value; the void operations answer through View
     * callbacks.
     */
    boolean isUserDataChanged(BadgeAttributes userData);

    void save(BadgeAttributes userData);

    /**
     * The landscape flag is supplied by the caller along with the image URI.
     */
    void uploadAvatar(Uri imageUri, boolean isLandscapeImage);
}
