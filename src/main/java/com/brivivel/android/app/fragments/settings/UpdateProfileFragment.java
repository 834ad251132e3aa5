/*
 * Screen for editing the user's profile. It connects a presenter that loads and saves profile data
 * with helpers that show and collect the fields and the avatar picker. The presenter is attached
 * in onStart and detached in onStop. Between those calls, its callbacks fill the helpers, hide the
 * progress wheel or report errors. Saving shows progress and hands the edited info to the
 * presenter, and success finishes the hosting activity. Helper state survives recreation through
 * the saved-instance Bundle, and the bottom bar is hidden while the soft keyboard is visible.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SoftKeyboardWatchdog;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's View, takes its parameters (including suggested fields) through
 * ParametrizedFragment, receives injection through AppStageInjectable, and listens for keyboard
 * visibility changes.
 */
public class UpdateProfileFragment extends BaseAppFragment
        implements ProfileEditingPresenter.View,
        ParametrizedFragment<UpdateProfileParams>,
        AppStageInjectable, SoftKeyboardWatchdog.SoftKeyboardListener {

    @Inject
    ProfileEditingPresenter presenter;
    /**
     * setupToolbar reads this cursor in onViewCreated, so injection has to have happened before
     * the view is created.
     */
    @Inject
    Cursor<AppearanceSettings.Colors> colorsCursor;

    /**
     * The view fields below are assigned by UpdateProfileFragment_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;
    @BindView(R.id.edit_layout)
    View contentEditingView;
    @BindView(R.id.bottom_bar)
    View bottomBar;

    /**
     * The three helpers are created in onViewCreated, so saveState, onActivityResult and the
     * presenter callbacks all assume the view already exists.
     */
    private EditProfileInfoHelper editViewHelper;
    private EditProfileAvatarHelper editAvatarHelper;
    private AugmentedProfileInfoHelper augmentedProfileInfoHelper;
    /**
     * The same watchdog is started in onResume and stopped in onPause, so it only reports while
     * the fragment is resumed.
     */
    private final SoftKeyboardWatchdog keyboardWatchdog = new SoftKeyboardWatchdog();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_update;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();

        // Picker choices from the avatar helper come back to onAvatarPickAction.
        editAvatarHelper = new EditProfileAvatarHelper(view, this::onAvatarPickAction);
        editViewHelper = new EditProfileInfoHelper(view);
        editViewHelper.setupBio();
        // The augmented helper wraps both other helpers, so it must be built after them.
        augmentedProfileInfoHelper = new AugmentedProfileInfoHelper(editViewHelper, editAvatarHelper);

        // On first creation there is no Bundle and nothing to restore. Restoring happens only
        // after all helpers exist.
        if (savedInstanceState != null) {
            editViewHelper.restoreState(savedInstanceState);
            augmentedProfileInfoHelper.restoreState(savedInstanceState);
        }
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(null);
        // The colors are read once from the cursor's current state and are not observed, so the
        // toolbar keeps the colors it had at setup.
        toolbar.setBackgroundColor(colorsCursor.getState().background());
        toolbar.setTitleTextColor(colorsCursor.getState().text());
        toolbar.setTitle(R.string.update_profile_title);
        // Zero elevation removes the toolbar's shadow.
        ViewCompat.setElevation(toolbar, 0.0F);
    }

    /**
     * INVISIBLE rather than GONE hides the editor and bottom bar while keeping their space in the
     * layout.
     */
    private void showProgress(boolean flag) {
        if (flag) {
            progressView.show();
            contentEditingView.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
        } else {
            progressView.hide();
            contentEditingView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    /**
     * CAMERA and GALLERY differ only in the boolean passed to pickPhoto, and the chosen image
     * returns through onActivityResult. DELETE skips the picker and calls the presenter directly.
     */
    private void onAvatarPickAction(EditProfileAvatarHelper.PickerAction action, String label) {
        switch (action) {
            case CAMERA:
                editAvatarHelper.pickPhoto(this, false);
                break;
            case GALLERY:
                editAvatarHelper.pickPhoto(this, true);
                break;
            case DELETE:
                presenter.uploadAvatar(Uri.parse(""), true);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        // Progress is shown on every start. It stays visible until onUserInfoReceived or
        // onUserDataLoadingError hides it.
        showProgress(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardWatchdog.startWatching(getActivity(), this);
        // The bar is set from the keyboard's current state right away instead of waiting for a
        // shown or hidden callback.
        bottomBar.setVisibility(keyboardWatchdog.isKeyboardVisible() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        // The watchdog is stopped before super.onPause so no keyboard callbacks arrive after the
        // pause.
        keyboardWatchdog.stopWatching();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Helper state is written before super.onSaveInstanceState.
        editViewHelper.saveState(outState);
        augmentedProfileInfoHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onUserInfoReceived(BadgeAttributes userInfo, HubSettings hubSettings) {
        // The layout is configured from hub settings before values are filled in. The suggested
        // fields come from this fragment's navigation params.
        editViewHelper.setupBasicInfoLayout(hubSettings);
        editViewHelper.updateBasicInfo(userInfo);
        augmentedProfileInfoHelper.watchFields(userInfo, this.getContentParams(this).suggestedFields());
        showProgress(false);
    }

    @Override
    public void onUserTagsReceived(List<BadgeTagListItem> tags) {

    }

    @Override
    public void onUserAvatarReceived(String avatarUrl) {
        editAvatarHelper.updateIcon(avatarUrl);
        editViewHelper.updateAvatar(avatarUrl);
    }

    @Override
    public void onUserDataLoadingError(Throwable e) {
        showProgress(false);
        // The user sees the localized message, and the plain-text description accompanies the
        // error.
        Utils.userError(getActivity(), e, getString(R.string.couldnt_proceed_now_error_message), "Unable to load user info.");
    }

    @Override
    public void onAvatarUpdateError(Throwable e) {
        Utils.showAlert(getActivity(), getString(R.string.sorry_image_loadin_error));
    }

    @Override
    public void onUserDataSaved() {
        showProgress(false);
        // Success closes the whole hosting activity, not just this fragment.
        getBaseActivity().finish();
    }

    @Override
    public void onUserDataSavingFailed(Throwable e) {
        showProgress(false);
        // An IllegalStateException from saving is shown as an empty-name error on the form. A
        // SecurityApiException sends the user to the access code screen. Anything else gets the
        // generic error.
        if (e instanceof IllegalStateException) {
            editViewHelper.setNameIsEmpty();
        } else if (e instanceof SecurityApiException) {
            startActivity(AccessCodeActivity.intent(getBaseActivity(), false));
        } else {
            Utils.userError(getActivity(), e, getString(R.string.couldnt_proceed_now_error_message), "update profile failed");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result means the request was not the avatar picker's, so it is passed on to
        // super.
        Uri pickImageResult = editAvatarHelper.handleImagePickResult(requestCode, resultCode, data);
        if (pickImageResult == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // A picked image goes straight to the presenter, the same call that DELETE uses.
            presenter.uploadAvatar(pickImageResult, true);
        }
    }

    @OnClick(R.id.button_decline)
    public void onDeclineClick() {
        // Leaves without saving any edits.
        closeFragment();
    }

    @OnClick(R.id.button_save_changes)
    public void onSaveClick() {
        // The edited values are collected from the form at the moment of the click.
        save(editViewHelper.getEditedInfo());
    }

    private void save(BadgeAttributes editedInfo) {
        // Progress stays up until onUserDataSaved or onUserDataSavingFailed hides it.
        showProgress(true);
        presenter.save(editedInfo);
    }

    @Override
    public void onKeyboardShown() {
        bottomBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onKeyboardHidden() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
