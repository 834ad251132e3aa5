// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// a social network account that never signs in, the networks' SDKs not being part of this build.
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

    private OnLoginCompleteListener onLoginCompleteListener;
    private OnRequestSocialPersonCompleteListener onRequestSocialPersonCompleteListener;

    public abstract int getID();

    protected abstract String getName();

    /**
     * Always false in this stub, whereas the library reports whether the network's SDK holds a
     * signed-in session.
     */
    public boolean isConnected() {
        return false;
    }

    public void logout() {
    }

    public void setOnLoginCompleteListener(OnLoginCompleteListener listener) {
        this.onLoginCompleteListener = listener;
    }

    public void setOnRequestSocialPersonCompleteListener(OnRequestSocialPersonCompleteListener listener) {
        this.onRequestSocialPersonCompleteListener = listener;
    }

    public void requestLogin() {
        requestLogin(onLoginCompleteListener);
    }

    /**
     * In this stub no sign-in flow opens: failure is reported to the listener at once on the
     * calling thread, and a null listener hears nothing.
     */
    public void requestLogin(OnLoginCompleteListener listener) {
        fail(listener, getName() + " sign-in is not available in this build");
    }

    public void requestCurrentPerson() {
        requestCurrentPerson(onRequestSocialPersonCompleteListener);
    }

    public void requestCurrentPerson(OnRequestSocialPersonCompleteListener listener) {
        fail(listener, notConnected());
    }

    public void requestPostMessage(String message, OnPostingCompleteListener listener) {
        fail(listener, notConnected());
    }

    public void requestPostPhoto(File photo, String message, OnPostingCompleteListener listener) {
        fail(listener, notConnected());
    }

    public void requestCheckIsFriend(String userID, OnCheckIsFriendCompleteListener listener) {
        fail(listener, notConnected());
    }

    public void requestAddFriend(String userID, OnRequestAddFriendCompleteListener listener) {
        fail(listener, notConnected());
    }

    public void requestRemoveFriend(String userID, OnRequestRemoveFriendCompleteListener listener) {
        fail(listener, notConnected());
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

    private String notConnected() {
        return getName() + " is not connected";
    }

    private void fail(SocialNetworkListener listener, String errorMessage) {
        if (listener != null) {
            listener.onError(getID(), null, errorMessage, null);
        }
    }
}
