/*
 * Edit-profile screen that loads, edits and saves the user's badge details, avatar and social
 * network links. Two presenters are attached in onStart and detached in onStop, and they report
 * back through this class's View methods. onUserInfoReceived fills the form through
 * EditProfileInfoHelper and the avatar through EditProfileAvatarHelper. A save goes through
 * presenter.save and ends in onUserDataSaved or onUserDataSavingFailed. Social switches are kept
 * per network, and the profile from onSocialDataUpdated decides their checked state.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EditProfileParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.yheriatovych.reductor.Cursor;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EditProfileFragment extends BaseAppFragment
        implements ProfileEditingPresenter.View, ProfileSocialNetworksPresenter.View,
        ParametrizedFragment<EditProfileParams>, AppStageInjectable {

    @Inject
    ProfileEditingPresenter presenter;
    @Inject
    ProfileSocialNetworksPresenter socialPresenter;
    @Inject
    Cursor<AppearanceSettings.Colors> colorsCursor;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;
    @BindView(R.id.edit_layout)
    View contentEditingView;

    private EditProfileInfoHelper editViewHelper;
    private EditProfileAvatarHelper editAvatarHelper;
    /**
     * Only switches found in the layout are stored, so a lookup can return null and every use
     * checks for it.
     */
    private final Map<SocialNetwork, SwitchCompat> socialSwitches = new EnumMap<>(SocialNetwork.class);
    /**
     * Set by onSocialDataUpdated and null until then.
     */
    private Profile profile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_edit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setBackgroundColor(colorsCursor.getState().background());
        toolbar.setTitleTextColor(colorsCursor.getState().text());
        // The completeProfile parameter picks the toolbar title; getTitle returns the edit title
        // in both cases.
        toolbar.setTitle(getContentParams(this).completeProfile()
                ? R.string.complete_profile_title : R.string.edit_profile_title);
        toolbar.setNavigationOnClickListener(v -> closeFragment());

        editAvatarHelper = new EditProfileAvatarHelper(view, this::onAvatarPickAction);
        editViewHelper = new EditProfileInfoHelper(view);
        editViewHelper.setupBio();
        // Restores only the helper's base attributes and avatar URL from the bundle.
        if (savedInstanceState != null) {
            editViewHelper.restoreState(savedInstanceState);
        }

        addSocialSwitch(view, SocialNetwork.twitter, R.id.twitter_switch);
        addSocialSwitch(view, SocialNetwork.facebook, R.id.facebook_switch);
        addSocialSwitch(view, SocialNetwork.linkedin, R.id.linkedin_switch);
    }

    private void addSocialSwitch(View view, SocialNetwork network, int id) {
        final SwitchCompat socialSwitch = (SwitchCompat) view.findViewById(id);
        if (socialSwitch != null) {
            socialSwitches.put(network, socialSwitch);
        }
    }

    /**
     * Finds the network of the toggled switch by identity and forwards the change with the stored
     * social id, or null before a profile arrives. It is attached only in setSocialSwitch, so the
     * switches reach the presenter only after social data has set them.
     */
    private final CompoundButton.OnCheckedChangeListener socialSwitchListener = (buttonView, isChecked) -> {
        for (Map.Entry<SocialNetwork, SwitchCompat> entry : socialSwitches.entrySet()) {
            if (entry.getValue() == buttonView) {
                // Profile social ids are keyed by the enum constant's name, for example twitter.
                final String socialId = profile == null ? null : profile.social().get(entry.getKey().name());
                if (isChecked) {
                    socialPresenter.connectToNetwork(entry.getKey(), socialId);
                } else {
                    socialPresenter.disconnectFromNetwork(entry.getKey(), socialId);
                }
            }
        }
    };

    private void onAvatarPickAction(EditProfileAvatarHelper.PickerAction action, String label) {
        switch (action) {
            case CAMERA:
                editAvatarHelper.pickPhoto(this, false);
                break;
            case GALLERY:
                editAvatarHelper.pickPhoto(this, true);
                break;
            case DELETE:
                // A delete is sent as an avatar upload with an empty Uri.
                presenter.uploadAvatar(Uri.parse(""), true);
                break;
        }
    }

    private void showProgress(boolean flag) {
        if (flag) {
            progressView.show();
            // INVISIBLE keeps the form's space in the layout while the progress wheel shows.
            contentEditingView.setVisibility(View.INVISIBLE);
        } else {
            progressView.hide();
            contentEditingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        socialPresenter.attachSocialManager(mSocialNetworkManager);
        socialPresenter.attachView(this);
        presenter.attachView(this);
        // Progress shows on every start and is cleared by onUserInfoReceived or
        // onUserDataLoadingError.
        showProgress(true);
    }

    @Override
    public void onStop() {
        // The presenters are detached in reverse order of attaching, before the base class stops.
        presenter.detachView();
        socialPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        editViewHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.edit_profile_title);
    }

    @OnClick(R.id.button_save_changes)
    public void onSaveClick() {
        showProgress(true);
        presenter.save(editViewHelper.getEditedInfo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null covers cancelled and unrelated results, which go to the base class instead.
        Uri pickImageResult = editAvatarHelper.handleImagePickResult(requestCode, resultCode, data);
        if (pickImageResult == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // The upload result comes back through onUserAvatarReceived or onAvatarUpdateError.
            presenter.uploadAvatar(pickImageResult, true);
        }
    }

    @Override
    public void onUserInfoReceived(BadgeAttributes attributes, HubSettings hubSettings) {
        // The hide flags are applied first, then the values and the avatar, and the form is
        // revealed last.
        editViewHelper.setupBasicInfoLayout(hubSettings);
        editViewHelper.updateBasicInfo(attributes);
        editAvatarHelper.updateIcon(attributes.icon());
        showProgress(false);
    }

    @Override
    public void onUserDataLoadingError(Throwable e) {
        showProgress(false);
        Utils.userError(getActivity(), e, getString(R.string.couldnt_proceed_now_error_message), "Unable to load user info.");
    }

    @Override
    public void onUserDataSaved() {
        showProgress(false);
        closeFragment();
    }

    @Override
    public void onUserDataSavingFailed(Throwable e) {
        showProgress(false);
        // An IllegalStateException is treated as an empty name and marked on the first-name field
        // instead of shown as a dialog.
        if (e instanceof IllegalStateException) {
            editViewHelper.setNameIsEmpty();
        } else {
            Utils.userError(getActivity(), e, getString(R.string.couldnt_proceed_now_error_message), "edit profile failed");
        }
    }

    @Override
    public void onUserAvatarReceived(String avatarUrl) {
        // Both helpers need the new URL: one to display it and one so getEditedInfo saves it.
        editAvatarHelper.updateIcon(avatarUrl);
        editViewHelper.updateAvatar(avatarUrl);
    }

    @Override
    public void onAvatarUpdateError(Throwable e) {
        Utils.showAlert(getActivity(), getString(R.string.sorry_image_loadin_error));
    }

    @Override
    public void onUserTagsReceived(List<BadgeTagListItem> tags) {
    }

    @Override
    public void onSocialNetworkConnected(SocialPerson socialPerson) {
    }

    @Override
    public void onSocialNetworkDisconnected(SocialNetwork brivivelSn) {
        // Only the disconnected network's switch is reset; the connected callback leaves the
        // switches unchanged.
        setSocialSwitch(brivivelSn, false);
    }

    @Override
    public void onSocialCommunicationError(Throwable error) {
        Utils.userError(getActivity(), error, getString(R.string.couldnt_proceed_now_error_message), "social network error");
        // After an error the switches are set back to what the stored profile says, so a failed
        // toggle is not left showing.
        if (profile != null) {
            for (SocialNetwork network : socialSwitches.keySet()) {
                setSocialSwitch(network, profile.hasSocialNetwork(network));
            }
        }
    }

    @Override
    public void onSocialAvatarReceived(SocialNetwork brivivelSn, Uri avatarUri) {
        // An avatar taken from a social network is uploaded in the same way as a picked photo.
        presenter.uploadAvatar(avatarUri, true);
    }

    @Override
    public void onSocialDataUpdated(HubSettings hubSettings, Profile profile) {
        this.profile = profile;
        // Hub settings decide which network switches are visible.
        setSocialSwitchVisible(SocialNetwork.twitter, hubSettings.twitterConnections);
        setSocialSwitchVisible(SocialNetwork.facebook, hubSettings.facebookConnections);
        setSocialSwitchVisible(SocialNetwork.linkedin, hubSettings.linkedinConnections);
        for (SocialNetwork network : socialSwitches.keySet()) {
            setSocialSwitch(network, profile.hasSocialNetwork(network));
        }
    }

    private void setSocialSwitchVisible(SocialNetwork network, boolean visible) {
        final SwitchCompat socialSwitch = socialSwitches.get(network);
        if (socialSwitch != null) {
            socialSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setSocialSwitch(SocialNetwork network, boolean checked) {
        final SwitchCompat socialSwitch = socialSwitches.get(network);
        if (socialSwitch != null) {
            // The listener is removed while checking in code, so the change is not sent as a user
            // connect or disconnect, and then put back.
            socialSwitch.setOnCheckedChangeListener(null);
            socialSwitch.setChecked(checked);
            socialSwitch.setOnCheckedChangeListener(socialSwitchListener);
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
