/*
 * Gives each profile-edit field a revert button and a FieldAdviser. The constructor rewires the
 * view tree, moving each field into an inflated wrapper that holds the button, and stores one
 * adviser per Fields key. watchFields passes each adviser its initial attribute and schema entry,
 * then applies any states kept by an earlier restoreState. saveState writes every adviser's state
 * name into a nested Bundle. restoreState must run before watchFields for the saved states to take
 * effect.
 */
package com.brivivel.android.app.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.settings.suggestion.AvatarAdviserImpl;
import com.brivivel.android.app.fragments.settings.suggestion.EditTextAdviserImpl;
import com.brivivel.android.app.fragments.settings.suggestion.FieldAdviser;
import com.brivivel.android.app.fragments.settings.suggestion.FieldState;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ToggleImageButton;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Attaches {@link FieldAdviser} instances to every field in a profile editing screen.
 */
public class AugmentedProfileInfoHelper {

    /**
     * Key of the nested Bundle inside the caller's outState.
     */
    private static final String PARAM_ADVISER_STATE = "adviser_state";
    /**
     * EnumMap iterates in declaration order and holds at most one adviser per field; the
     * constructor fills all ten keys.
     */
    private final EnumMap<Fields, FieldAdviser> fieldsMap = new EnumMap<>(Fields.class);

    /**
     * Pending states between restoreState and the next watchFields; null when nothing is waiting.
     */
    private Bundle restoredState;

    private enum Fields {
        AVATAR, FIRST_NAME, LAST_NAME, COMPANY, POSITION, LOCATION, BIO, EMAIL, PHONE, WEBSITE
    }

    public AugmentedProfileInfoHelper(EditProfileInfoHelper infoHelper,
                                      EditProfileAvatarHelper avatarHelper) {
        // Each call moves a view into a new wrapper, so building a second helper over the same
        // views would wrap the wrappers.
        addFieldWatcher(Fields.FIRST_NAME, infoHelper.firstNameEditText);
        addFieldWatcher(Fields.LAST_NAME, infoHelper.lastNameEditText);
        addFieldWatcher(Fields.COMPANY, infoHelper.companyEditText);
        addFieldWatcher(Fields.POSITION, infoHelper.positionEditText);
        addFieldWatcher(Fields.LOCATION, infoHelper.locationEditText);
        addFieldWatcher(Fields.EMAIL, infoHelper.emailEditText);
        addFieldWatcher(Fields.PHONE, infoHelper.phoneEditText);
        addFieldWatcher(Fields.WEBSITE, infoHelper.websiteEditText);
        addBioWatcher(infoHelper.bioEditText);

        addAvatarWatcher(avatarHelper, infoHelper);
    }

    private void addFieldWatcher(Fields key,
                                 FloatLabelEditText editText) {
        ToggleImageButton revertButton = replaceView(editText, true);
        fieldsMap.put(key, new EditTextAdviserImpl(editText, revertButton));
    }

    /**
     * Replaces a view with the inflated revert wrapper {@link FrameLayout}
     * at the same position in its container, and then places the view into the wrapper.
     *
     * @param v target view
     * @param withMargin if true, this method applies a 56dp side margin to the view
     * @return {@link ToggleImageButton} defined in the added layout
     */
    private ToggleImageButton replaceView(View v, boolean withMargin) {
        // Preconditions: v has a ViewGroup parent, and v's layout params are
        // LinearLayout.LayoutParams, because the cast below throws ClassCastException otherwise.
        ViewGroup parent = (ViewGroup) v.getParent();
        // The index is taken before removal so the wrapper takes exactly the slot v had.
        final int index = parent.indexOfChild(v);
        parent.removeView(v);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FrameLayout resultView = (FrameLayout) inflater.inflate(R.layout.layout_revert_wrapper, parent, false);

        // v's params are static-typed as ViewGroup.LayoutParams, so this copy takes only width and
        // height, while gravity is copied on its own. The copy is taken before the width is
        // changed below, so v keeps its own width inside the wrapper.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(v.getLayoutParams());
        params.gravity = ((LinearLayout.LayoutParams) v.getLayoutParams()).gravity;

        // The end-side margin is cleared on v's original params object (right in left-to-right
        // locales, left otherwise); that object then goes to the wrapper.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_LTR) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).rightMargin = 0;
        } else {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).leftMargin = 0;
        }

        v.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The wrapper gets v's original params, now with MATCH_PARENT width, and v gets the copy.
        // From here on v.getLayoutParams() returns the copy.
        parent.addView(resultView, index, v.getLayoutParams());
        // Index 0 puts v before the wrapper's inflated children, so FrameLayout draws it
        // underneath them.
        resultView.addView(v, 0, params);

        if (withMargin) {
            // This changes the FrameLayout params copy, so the 56dp start margin sits inside the
            // wrapper, not on the wrapper.
            MarginLayoutParamsCompat.setMarginStart((ViewGroup.MarginLayoutParams) v.getLayoutParams(),
                    Utils.dipToPixels(v.getContext(), 56));
        }

        // Each wrapper is inflated fresh, so each field gets its own revert button.
        return (ToggleImageButton) resultView.findViewById(R.id.button_revert);
    }

    private void addBioWatcher(FloatLabelEditText editText) {
        // The bio field is wrapped through its parent container, so the whole container moves into
        // the wrapper, while the adviser still watches the EditText itself.
        View bioContainer = (View) editText.getParent();
        ToggleImageButton revertButton = replaceView(bioContainer, true);
        fieldsMap.put(Fields.BIO, new EditTextAdviserImpl(editText, revertButton));
    }

    private void addAvatarWatcher(EditProfileAvatarHelper avatarHelper,
                                  EditProfileInfoHelper infoHelper) {
        // The avatar image's parent is wrapped without the start margin.
        View avatarViewParent = (View) avatarHelper.avatarImageView.getParent();
        ToggleImageButton revertButton = replaceView(avatarViewParent, false);
        fieldsMap.put(Fields.AVATAR, new AvatarAdviserImpl(infoHelper, avatarHelper, revertButton));
    }

    public void watchFields(@NonNull BadgeAttributes initialAttributes,
                            @NonNull Map<String, String> schemaMap) {

        // Schema keys do not always match the field names: LOCATION reads "address" and AVATAR
        // reads "icon". A key missing from schemaMap passes null to advise.
        fieldsMap.get(Fields.FIRST_NAME).advise(initialAttributes.firstName(),
                schemaMap.get("firstName"));
        fieldsMap.get(Fields.LAST_NAME).advise(initialAttributes.lastName(),
                schemaMap.get("lastName"));
        fieldsMap.get(Fields.COMPANY).advise(initialAttributes.company(),
                schemaMap.get("company"));
        fieldsMap.get(Fields.POSITION).advise(initialAttributes.position(),
                schemaMap.get("position"));
        fieldsMap.get(Fields.LOCATION).advise(initialAttributes.address(),
                schemaMap.get("address"));
        fieldsMap.get(Fields.EMAIL).advise(initialAttributes.email(),
                schemaMap.get("email"));
        fieldsMap.get(Fields.PHONE).advise(initialAttributes.phone(),
                schemaMap.get("phone"));
        fieldsMap.get(Fields.WEBSITE).advise(initialAttributes.website(),
                schemaMap.get("website"));
        fieldsMap.get(Fields.BIO).advise(initialAttributes.bio(),
                schemaMap.get("bio"));
        fieldsMap.get(Fields.AVATAR).advise(initialAttributes.icon(),
                schemaMap.get("icon"));

        // Restoring runs after every advise call so the saved states are the last ones applied.
        if (restoredState != null) {
            performStateRestoring();
        }
    }

    private void performStateRestoring() {
        for (Map.Entry<Fields, FieldAdviser> entry : fieldsMap.entrySet()) {
            // Expects the Bundle from saveState: a missing key gives getString null, and valueOf
            // then throws, as it does for a name that FieldState lacks.
            FieldState state = FieldState.valueOf(restoredState.getString(entry.getKey().name()));
            entry.getValue().updateState(state);
        }
        // Cleared so that a later watchFields does not apply the same states again.
        restoredState = null;
    }

    public void saveState(Bundle outState) {
        Bundle moduleStates = new Bundle();
        for (Map.Entry<Fields, FieldAdviser> entry : fieldsMap.entrySet()) {
            // Stored by enum name, for example key "FIRST_NAME" mapping to the adviser's
            // FieldState name.
            moduleStates.putString(entry.getKey().name(), entry.getValue().getState().name());
        }
        outState.putParcelable(PARAM_ADVISER_STATE, moduleStates);
    }

    /**
     * Keeps the {@link FieldState}s stored in a {@link Bundle};
     * they are applied on the next {@link #watchFields(BadgeAttributes, Map)} call.
     *
     * @param state saved {@link Bundle}
     */
    public void restoreState(Bundle state) {
        // getBundle returns null when the key is absent, and then watchFields skips restoring.
        restoredState = state.getBundle(PARAM_ADVISER_STATE);
    }
}
