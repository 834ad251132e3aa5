/*
 * Reads and writes the profile form's nine float-label fields. updateBasicInfo copies
 * BadgeAttributes into the fields and keeps them as a base. getEditedInfo builds new attributes
 * from that base, so attributes the form does not show keep their values. The avatar URL is
 * tracked apart from the fields and, with the base, is carried through saveState and restoreState.
 */
package com.brivivel.android.app.fragments.settings;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.widget.FloatLabelEditText;

public class EditProfileInfoHelper {

    /**
     * Bundle keys; the class-name prefix keeps them apart from other keys in the fragment's shared
     * bundle.
     */
    private static final String PARAM_INITIAL_INFO = "EditProfileInfoHelper.initial_info";
    private static final String PARAM_AVATAR_URL = "EditProfileInfoHelper.avatar_url";

    final FloatLabelEditText firstNameEditText;
    final FloatLabelEditText lastNameEditText;
    final FloatLabelEditText companyEditText;
    final FloatLabelEditText positionEditText;
    final FloatLabelEditText locationEditText;
    final FloatLabelEditText emailEditText;
    final FloatLabelEditText phoneEditText;
    final FloatLabelEditText websiteEditText;
    final FloatLabelEditText bioEditText;

    /**
     * Base for getEditedInfo; null until updateBasicInfo or restoreState sets it.
     */
    private BadgeAttributes initialInfo;
    private String avatarUrl;

    public EditProfileInfoHelper(View view) {
        firstNameEditText = (FloatLabelEditText) view.findViewById(R.id.first_name_edit_text);
        lastNameEditText = (FloatLabelEditText) view.findViewById(R.id.last_name_edit_text);
        companyEditText = (FloatLabelEditText) view.findViewById(R.id.company_edit_text);
        positionEditText = (FloatLabelEditText) view.findViewById(R.id.position_edit_text);
        locationEditText = (FloatLabelEditText) view.findViewById(R.id.location_edit_text);
        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);
        phoneEditText = (FloatLabelEditText) view.findViewById(R.id.phone_edit_text);
        websiteEditText = (FloatLabelEditText) view.findViewById(R.id.website_edit_text);
        bioEditText = (FloatLabelEditText) view.findViewById(R.id.bio_edit_text);
    }

    /**
     * Makes the bio multi-line with sentence capitals; turning off single-line and horizontal
     * scrolling makes long text wrap.
     */
    public void setupBio() {
        final EditText bio = bioEditText.getEditText();
        bio.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        bio.setSingleLine(false);
        bio.setHorizontallyScrolling(false);
    }

    public void setupBasicInfoLayout(HubSettings hubSettings) {
        // Null settings leave every field as the layout declares it.
        if (hubSettings == null) {
            return;
        }
        positionEditText.setVisibility(hubSettings.hideProfilePosition ? View.GONE : View.VISIBLE);
        companyEditText.setVisibility(hubSettings.hideProfileCompany ? View.GONE : View.VISIBLE);
        websiteEditText.setVisibility(hubSettings.hideProfileWebsite ? View.GONE : View.VISIBLE);
        emailEditText.setVisibility(hubSettings.hideProfileEmail ? View.GONE : View.VISIBLE);
        phoneEditText.setVisibility(hubSettings.hideProfilePhone ? View.GONE : View.VISIBLE);
        locationEditText.setVisibility(hubSettings.hideProfileLocation ? View.GONE : View.VISIBLE);
        ((View) bioEditText.getParent()).setVisibility(hubSettings.hideProfileBio ? View.GONE : View.VISIBLE);
    }

    /**
     * Also replaces the avatar URL with the info's icon, overriding any restored value.
     */
    public void updateBasicInfo(BadgeAttributes info) {
        initialInfo = info;
        avatarUrl = info.icon();
        firstNameEditText.setText(info.firstName());
        lastNameEditText.setText(info.lastName());
        companyEditText.setText(info.company());
        positionEditText.setText(info.position());
        locationEditText.setText(info.address());
        emailEditText.setText(info.email());
        phoneEditText.setText(info.phone());
        websiteEditText.setText(info.website());
        bioEditText.setText(info.bio());
    }

    public void updateAvatar(String url) {
        avatarUrl = url;
    }

    public void setNameIsEmpty() {
        firstNameEditText.setError(firstNameEditText.getContext().getString(R.string.name_is_empty));
        firstNameEditText.focusWithKeyboard();
    }

    /**
     * Each field is trimmed, and null text becomes an empty string. The full name joins first and
     * last with a space, so Ana and Lee give Ana Lee, while an empty last name gives just Ana.
     */
    public BadgeAttributes getEditedInfo() {
        final String firstName = textOf(firstNameEditText);
        final String lastName = textOf(lastNameEditText);
        // Starting from the loaded attributes keeps values this form does not edit; with none
        // loaded an empty builder is used.
        final BadgeAttributes.Builder builder = initialInfo != null
                ? initialInfo.toBuilder()
                : BadgeAttributes.builder();
        return builder
                .name(TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName)
                .firstName(firstName)
                .lastName(lastName)
                .company(textOf(companyEditText))
                .position(textOf(positionEditText))
                .address(textOf(locationEditText))
                .email(textOf(emailEditText))
                .phone(textOf(phoneEditText))
                .website(textOf(websiteEditText))
                .bio(textOf(bioEditText))
                .icon(avatarUrl)
                .build();
    }

    /**
     * Only the base attributes and avatar URL are saved here, not the typed field text.
     */
    public void saveState(Bundle outState) {
        outState.putParcelable(PARAM_INITIAL_INFO, initialInfo);
        outState.putString(PARAM_AVATAR_URL, avatarUrl);
    }

    public void restoreState(Bundle savedState) {
        initialInfo = savedState.getParcelable(PARAM_INITIAL_INFO);
        avatarUrl = savedState.getString(PARAM_AVATAR_URL);
    }

    private static String textOf(FloatLabelEditText editText) {
        // Never returns null, so getEditedInfo always sets strings.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
