/*
 * Contract for the navigation menu header: the presenter handles taps on the user icon, messages
 * and notifications, and the view shows the registered or unregistered state or switches to a
 * requested screen.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.SwitcherParams;

public interface MenuHeaderPresenter extends Presenter<MenuHeaderPresenter.View> {

    void onUserIconClick();

    void onMessageButtonClick();

    void onNotificationButtonClick();

    interface View {

        /**
         * The second argument carries whether the profile is complete.
         */
        void onUserRegistered(Profile loggedInUser, boolean isProfileFilled);

        void onUserUnregistered();

        void onShowFragment(SwitcherParams<?> params);
    }
}
