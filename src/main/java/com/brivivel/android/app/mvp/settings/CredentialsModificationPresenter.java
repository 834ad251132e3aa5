/*
 * Contract between a credentials settings screen and its presenter. The view asks the presenter to
 * load the profile, connect an email, change the email or change the password. The presenter
 * answers through setProfile, a success callback, a validation result or a categorised error with
 * its cause.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.model.profile.Profile;

public interface CredentialsModificationPresenter extends Presenter<CredentialsModificationPresenter.View> {

    /**
     * Categories passed to onCredentialsModificationFailed together with the underlying throwable,
     * so the view can choose a message for each category.
     */
    enum CredentialError {
        SECURITY_ERROR,
        PERMISSION_ERROR,
        EMAIL_ALREADY_USED_ERROR,
        UNKNOWN_ERROR
    }

    void loadProfile();

    void connectEmail(String email, String password, String passwordConfirmation);

    void changeEmail(String email, String password);

    void changePassword(String email, String password, String passwordConfirmation);

    interface View extends ColoredAppView {

        void setProfile(Profile profile);

        void onCredentialsModified();

        void onCredentialsValidationFailed(CredentialsValidator.ValidationResult result);

        void onCredentialsModificationFailed(CredentialError error, Throwable throwable);
    }
}
