/*
 * Shows the app settings screen and sends the user to the screens for each setting. When the view
 * is created it sets the private-messages switch from the current profile and then subscribes to
 * profile updates to choose between add-email and change-email and to show or hide the password
 * entry. Toggling the switch sends the setting to the server and reloads the profile, which feeds
 * the same subscription again. The view fields are bound before onViewCreated runs, and
 * userProfileProvider is filled by injectMembers.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLogoutFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EditProfileParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.BrowserUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import javax.inject.Inject;

/**
 * Displays application settings.
 */
public class AppSettingsFragment
        extends BaseLogoutFragment
        implements ParametrizedFragment<Empty> {

    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
    /**
     * Key read from the profile's settings map and sent as the setting name to
     * rpcApi.profileSettings; its value is the inverse of the switch.
     */
    public static final String DISABLE_MESSAGING = "disable_messaging";

    @BindView(R.id.logout)
    TextView logout;
    /**
     * Resolved from the salmon colour resource when the views are bound, and used only to tint the
     * logout icon.
     */
    @BindColor(R.color.salmon)
    @ColorInt
    int logoutColor;
    @BindView(R.id.private_messages_switch)
    SwitchCompat privateMessagesSwitch;
    @BindView(R.id.profile_password_edit_settings)
    TextView changePassword;
    @BindView(R.id.profile_email_edit_settings)
    TextView changeEmail;

    @Inject
    UserProfileProvider userProfileProvider;

    public static AppSettingsFragment newInstance() {
        return new AppSettingsFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the profile is still null, the switch keeps the state it has in the layout until the
        // screen is built again.
        Profile userProfile = userProfileProvider.profile();
        if (userProfile != null) {
            // Boolean.parseBoolean gives false for null or any text but "true", so a missing key
            // leaves the switch checked and a stored "true" unchecks it. This runs before the
            // change listener is attached, so setting the first state does not send a request to
            // the server.
            privateMessagesSwitch.setChecked(
                    !Boolean.parseBoolean(userProfile.settings().get(DISABLE_MESSAGING)));
        }

        // Null profiles are filtered out, and the subscription is handed to keepUntilDestroyView.
        // The email counts as present only when the "brivivel" entry of the social map is
        // non-empty.
        keepUntilDestroyView(userProfileProvider.profileUpdates().filter(RxUtils.notNull).subscribe(profile -> {
            boolean hasEmail = !TextUtils.isEmpty(profile.social().get("brivivel"));

            // Without an email only "add email" is offered, and the password entry is hidden.
            if (!hasEmail) {
                changeEmail.setText(R.string.add_email);
                changeEmail.setVisibility(View.VISIBLE);
                changePassword.setVisibility(View.GONE);
            } else {
                changeEmail.setText(R.string.change_email);
                // With an email, precreated profiles hide the change-email entry and still show
                // change-password.
                changeEmail.setVisibility(profile.isPrecreated() ? View.GONE : View.VISIBLE);
                changePassword.setVisibility(View.VISIBLE);
            }
        }));

        privateMessagesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked sends disable_messaging false and unchecked sends true. A success reloads
            // the profile so the provider's listeners see the new setting. A failure is only
            // logged, and the switch stays where the user left it.
            keepUntilDestroyView(rpcApi.profileSettings(DISABLE_MESSAGING, !isChecked)
                    .doOnSuccess(response -> userProfileProvider.reload())
                    .subscribe(ignored -> {
                    }, e -> timber.log.Timber.e(e, "disable messages error")));
        });

        // Tint the logout icon with the logout color
        Drawable leftDrawable = Utils.tintedDrawable(logout.getCompoundDrawables()[0],
                logoutColor);
        // Index 0 of getCompoundDrawables is the left drawable, and it is put back as the start
        // drawable with the other sides cleared.
        TextViewCompat.setCompoundDrawablesRelative(logout, leftDrawable, null, null, null);
    }

    @OnClick(R.id.logout)
    protected void onLogoutClick() {
        // Passes true as the second argument, where DevicesManageFragment passes session.current()
        // for the row being logged out.
        showLogoutConfirmation(rpcApi.logout(), true);
    }

    @OnClick(R.id.privacy_policy)
    protected void openPrivacyPolicy() {
        BrowserUtils.showPrivacyPolicy(getActivity());
    }

    @OnClick(R.id.terms_of_services)
    protected void openTermsOfServices() {
        BrowserUtils.showTermsOfService(getActivity());
    }

    @OnClick(R.id.profile_edit_settings)
    protected void onEditProfile() {
        contentSwitcher().switchContent(ContentTypes.EDIT_PROFILE, EditProfileParams.edit());
    }

    @OnClick(R.id.device_manage)
    protected void manageDevices() {
        getBaseActivity().switchContent(new DevicesManageFragment());
    }

    @OnClick(R.id.profile_email_edit_settings)
    protected void changeEmail(TextView textView) {
        // Picks the route by the text the profile subscription last wrote. The text equals
        // add_email only when the profile has no email.
        if (textView.getText().equals(getString(R.string.add_email))) {
            contentSwitcher().switchContent(ContentTypes.ADD_EMAIL, Empty.create());
        } else {
            contentSwitcher().switchContent(ContentTypes.CHANGE_EMAIL, Empty.create());
        }
    }

    @OnClick(R.id.profile_password_edit_settings)
    protected void changePassword() {
        getBaseActivity().switchContent(new ChangePasswordFragment());
    }

    @OnClick(R.id.notifications_settings)
    protected void onEditNotifications() {
        getBaseActivity().switchContent(new NotificationSettingsFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_settings;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.settings);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return "settings_screen";
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
