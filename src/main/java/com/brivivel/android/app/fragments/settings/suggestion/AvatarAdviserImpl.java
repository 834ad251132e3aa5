/*
 * Applies adviser states to the profile avatar. DEFAULT and SUGGESTED push the URL into both the
 * info and avatar helpers, and SUGGESTED also gives the image a colored border. CUSTOM only resets
 * the border to white. It listens for avatar URL changes from the avatar helper and moves to
 * CUSTOM when the new URL matches neither value, after which it stops tracking.
 */
package com.brivivel.android.app.fragments.settings.suggestion;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.settings.EditProfileAvatarHelper;
import com.brivivel.android.app.fragments.settings.EditProfileInfoHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ToggleImageButton;

public class AvatarAdviserImpl extends AbstractFieldAdviser
    implements EditProfileAvatarHelper.OnAvatarUpdateListener {

    private final EditProfileAvatarHelper profileAvatarHelper;
    private final EditProfileInfoHelper profileInfoHelper;
    private final int borderColor;

    public AvatarAdviserImpl(EditProfileInfoHelper infoViewHelper,
                             EditProfileAvatarHelper avatarHelper,
                             ToggleImageButton switchButton) {
        super(switchButton);

        this.profileInfoHelper = infoViewHelper;
        this.profileAvatarHelper = avatarHelper;
        // The border width is 2dp converted to pixels and starts white, so each state only needs
        // to change the color.
        this.borderColor = ContextCompat.getColor(switchButton.getContext(), R.color.ocean_blue);
        float borderWidth = Utils.dipToPixels(switchButton.getContext(), 2);

        profileAvatarHelper.getAvatarImageView().setBorderWidth(borderWidth);
        profileAvatarHelper.getAvatarImageView().setBorderColor(Color.WHITE);
    }

    @Override
    public void updateState(FieldState newState) {
        // The listener is removed before applying, so avatar updates made while applying are not
        // reported back here. applySuggested and applyDefault re-attach it, and CUSTOM leaves it
        // off.
        this.profileAvatarHelper.setOnAvatarUpdateListener(null);
        super.updateState(newState);
    }

    @Override
    protected void applyCustom() {
        profileAvatarHelper.getAvatarImageView().setBorderColor(Color.WHITE);
    }

    @Override
    protected void applySuggested(String value) {
        profileInfoHelper.updateAvatar(value);
        profileAvatarHelper.updateIcon(value);
        profileAvatarHelper.getAvatarImageView().setBorderColor(borderColor);
        profileAvatarHelper.setOnAvatarUpdateListener(this);
    }

    @Override
    protected void applyDefault(String value) {
        // An empty default is passed to the helpers as null.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        profileInfoHelper.updateAvatar(value);
        profileAvatarHelper.updateIcon(value);
        profileAvatarHelper.getAvatarImageView().setBorderColor(Color.WHITE);
        profileAvatarHelper.setOnAvatarUpdateListener(this);
    }

    @Override
    public void onAvatarUrlUpdated(String url) {
        // Once CUSTOM, URL changes are ignored.
        if (getState() == FieldState.CUSTOM) {
            return;
        }
        // Example: with default "a.png" and suggested "b.png", the URL "b.png" in DEFAULT switches
        // to SUGGESTED, and "c.png" switches to CUSTOM. A match for the current state skips
        // updateState, so it is not applied again.
        if (isDefault(url)) {
            if (getState() != FieldState.DEFAULT) {
                updateState(FieldState.DEFAULT);
            }
        } else if (isSuggested(url)) {
            if (getState() != FieldState.SUGGESTED) {
                updateState(FieldState.SUGGESTED);
            }
        } else {
            updateState(FieldState.CUSTOM);
        }
    }

}
