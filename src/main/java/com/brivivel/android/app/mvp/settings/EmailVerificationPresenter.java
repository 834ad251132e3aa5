/*
 * Contract between the email verification screen and its presenter: three actions, plus view
 * callbacks for resend progress and results and for verification outcomes.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.mvp.Presenter;

public interface EmailVerificationPresenter extends Presenter<EmailVerificationPresenter.View> {

    interface View {

        void showVerificationProgress();
        void hideVerificationProgress();
        void onVerificationEmailSent(String email);
        void onVerificationEmailSentFailed();

        /**
         * The flag lets the view react differently depending on whether a user profile is loaded.
         */
        void onEmailVerificationError(boolean userLoggedIn);
        void onVerificationLinkExpired();
        void onEmailVerified();
    }

    void resendVerificationEmail();
    void verifyEmail(String verificationLink);
    void updateUserStatus();
}
