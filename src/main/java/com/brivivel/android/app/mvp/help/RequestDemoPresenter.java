/*
 * Contract for the demo request screen: the view gets the user's profile, is told when the email
 * is invalid, and is told whether the request succeeded.
 */
package com.brivivel.android.app.mvp.help;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.Presenter;

public interface RequestDemoPresenter extends Presenter<RequestDemoPresenter.View> {

    void requestDemo(String name, String email, String company);

    interface View {

        void onProfileReceived(Profile profile);

        void onEmailInvalid();

        void onDemoRequestSuccess();

        void onDemoRequestError();
    }
}
