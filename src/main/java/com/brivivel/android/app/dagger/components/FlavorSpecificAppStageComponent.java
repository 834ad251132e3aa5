/*
 * Lists further injection entry points, for a splash activity, event fragments and profile sign-in
 * and email fragments, reached through AppStageComponent.createFlavourAppComponent.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailConfirmationFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;

/**
 * Carries no scope annotation of its own; its targets draw on the bindings of the
 * AppStageComponent that created it.
 */
public interface FlavorSpecificAppStageComponent {

    void inject(SplashActivity target);

    void inject(EventsFragment target);

    void inject(EventsHomeFragment target);

    void inject(EventsSearchFragment target);

    void inject(AddEmailFragment target);

    void inject(ChangeEmailConfirmationFragment target);

    void inject(ChangeEmailFragment target);

    void inject(LoginFragment target);

    void inject(ProfileVerificationFragment target);

    void inject(SignupFragment target);
}
