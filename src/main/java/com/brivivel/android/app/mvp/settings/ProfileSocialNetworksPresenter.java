/*
 * Contract between the social-network settings screen and its presenter. The presenter also serves
 * as the social library's login and person-request listener, receives the library manager through
 * attachSocialManager, and reports connect, disconnect, avatar, error and profile results through
 * the View callbacks.
 */
package com.brivivel.android.app.mvp.settings;

import android.net.Uri;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.callback.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestSocialPersonCompleteListener;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

public interface ProfileSocialNetworksPresenter extends
        OnLoginCompleteListener,
        OnRequestSocialPersonCompleteListener,
        Presenter<ProfileSocialNetworksPresenter.View> {

    /**
     * Must be called before the connect and disconnect actions can do anything, and before
     * getUserAvatar.
     */
    void attachSocialManager(SocialNetworkManager socialNetworkManager);

    void connectToNetwork(SocialNetwork brivivelSn, String socialId);

    void disconnectFromNetwork(SocialNetwork brivivelSn, String socialId);

    void getUserAvatar(SocialNetwork brivivelSn);

    /**
     * Returns a display name for the given network id taken from the profile's data.
     */
    String getSocialNetworkName(Profile profile, String socialNetworkId);

    interface View {
        void onSocialNetworkConnected(SocialPerson socialPerson);
        void onSocialNetworkDisconnected(SocialNetwork brivivelSn);
        void onSocialCommunicationError(Throwable error);
        void onSocialAvatarReceived(SocialNetwork brivivelSn, Uri avatarUri);

        /**
         * Receives the current hub settings together with each profile update.
         */
        void onSocialDataUpdated(HubSettings hubSettings, Profile profile);
    }
}
