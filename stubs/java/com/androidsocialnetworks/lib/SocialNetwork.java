// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// a social network account. The networks' SDKs are not part of this build, so no account can sign in:
// isConnected() is false, sign-in fails, and every request reports its failure through the listener's onError.
package com.androidsocialnetworks.lib;

import com.androidsocialnetworks.lib.callback.OnCheckIsFriendCompleteListener;
import com.androidsocialnetworks.lib.callback.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestAddFriendCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestRemoveFriendCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestSocialPersonCompleteListener;
import com.androidsocialnetworks.lib.listener.OnPostingCompleteListener;
import com.androidsocialnetworks.lib.listener.base.SocialNetworkListener;

import java.io.File;

public abstract class SocialNetwork {
    public static final String REQUEST_LOGIN = "SocialNetwork.REQUEST_LOGIN";
    public static final String REQUEST_GET_CURRENT_PERSON = "SocialNetwork.REQUEST_GET_CURRENT_PERSON";
    public static final String REQUEST_POST_MESSAGE = "SocialNetwork.REQUEST_POST_MESSAGE";
    public static final String REQUEST_POST_PHOTO = "SocialNetwork.REQUEST_POST_PHOTO";
    public static final String REQUEST_CHECK_IS_FRIEND = "SocialNetwork.REQUEST_CHECK_IS_FRIEND";
    public static final String REQUEST_ADD_FRIEND = "SocialNetwork.REQUEST_ADD_FRIEND";
    public static final String REQUEST_REMOVE_FRIEND = "SocialNetwork.REQUEST_REMOVE_FRIEND";

    private OnLoginCompleteListener onLoginCompleteListener;
    private OnRequestSocialPersonCompleteListener onRequestSocialPersonCompleteListener;

    public abstract int getID();

    /** Name of the network, for messages. */
    protected abstract String getName();

    public boolean isConnected() {
        return false;
    }

    public void logout() {
        cancelAll();
    }

    public void setOnLoginCompleteListener(OnLoginCompleteListener listener) {
        this.onLoginCompleteListener = listener;
    }

    public void setOnRequestSocialPersonCompleteListener(OnRequestSocialPersonCompleteListener listener) {
        this.onRequestSocialPersonCompleteListener = listener;
    }

    /** Signs in, reporting to the listener set with setOnLoginCompleteListener. */
    public void requestLogin() {
        requestLogin(onLoginCompleteListener);
    }

    public void requestLogin(OnLoginCompleteListener listener) {
        fail(listener, REQUEST_LOGIN, getName() + " sign-in is not available in this build");
    }

    /** Loads the signed-in user's profile, reporting to the listener set with setOnRequestSocialPersonCompleteListener. */
    public void requestCurrentPerson() {
        requestCurrentPerson(onRequestSocialPersonCompleteListener);
    }

    public void requestCurrentPerson(OnRequestSocialPersonCompleteListener listener) {
        fail(listener, REQUEST_GET_CURRENT_PERSON, notConnected());
    }

    public void requestPostMessage(String message, OnPostingCompleteListener listener) {
        fail(listener, REQUEST_POST_MESSAGE, notConnected());
    }

    public void requestPostPhoto(File photo, String message, OnPostingCompleteListener listener) {
        fail(listener, REQUEST_POST_PHOTO, notConnected());
    }

    public void requestCheckIsFriend(String userID, OnCheckIsFriendCompleteListener listener) {
        fail(listener, REQUEST_CHECK_IS_FRIEND, notConnected());
    }

    public void requestAddFriend(String userID, OnRequestAddFriendCompleteListener listener) {
        fail(listener, REQUEST_ADD_FRIEND, notConnected());
    }

    public void requestRemoveFriend(String userID, OnRequestRemoveFriendCompleteListener listener) {
        fail(listener, REQUEST_REMOVE_FRIEND, notConnected());
    }

    // Requests end as soon as they are made, so there is never a running one to cancel.
    public void cancelLoginRequest() {
    }

    public void cancelGetCurrentPersonRequest() {
    }

    public void cancelPostMessageRequest() {
    }

    public void cancelPostPhotoRequest() {
    }

    public void cancelCheckIsFriendRequest() {
    }

    public void cancelAddFriendRequest() {
    }

    public void cancelRemoveFriendRequest() {
    }

    public void cancelAll() {
        cancelLoginRequest();
        cancelGetCurrentPersonRequest();
        cancelPostMessageRequest();
        cancelPostPhotoRequest();
        cancelCheckIsFriendRequest();
        cancelAddFriendRequest();
        cancelRemoveFriendRequest();
    }

    private String notConnected() {
        return getName() + " is not connected";
    }

    private void fail(SocialNetworkListener listener, String requestID, String errorMessage) {
        if (listener != null) {
            listener.onError(getID(), requestID, errorMessage, null);
        }
    }
}
