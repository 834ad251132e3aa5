/*
 * Tracks whether a profile field shows its default value, a suggested value or the user's own
 * value, and drives a toggle that switches between default and suggested. Subclasses apply each
 * state to their own view, while this class manages the toggle's visibility, check mark and
 * listener. The state starts as UNKNOWN and becomes SUGGESTED on the first advise call with a
 * non-empty suggestion. A user toggle maps checked to SUGGESTED and unchecked to DEFAULT.
 */
package com.brivivel.android.app.fragments.settings.suggestion;

import android.view.View;

import com.brivivel.android.app.widget.ToggleImageButton;

public abstract class AbstractFieldAdviser implements FieldAdviser,
    ToggleImageButton.OnCheckedStateChanged {

    private final ToggleImageButton switchButton;
    private String defaultValue;
    private String suggestedValue;
    private FieldState fieldState;

    protected AbstractFieldAdviser(ToggleImageButton switchButton) {
        this.switchButton = switchButton;
        this.defaultValue = "";
        this.suggestedValue = "";
        this.fieldState = FieldState.UNKNOWN;
    }

    /**
     * Example: on a fresh adviser, advise(null, "Engineer") stores "" and "Engineer" and moves
     * from UNKNOWN to SUGGESTED. A later advise call only replaces the values and leaves the state
     * as it is.
     */
    @Override
    public void advise(String defaultValue, String suggestedValue) {
        this.defaultValue = (defaultValue != null ? defaultValue : "");
        this.suggestedValue = (suggestedValue != null ? suggestedValue : "");
        if (this.fieldState == FieldState.UNKNOWN && !"".equals(this.suggestedValue)) {
            updateState(FieldState.SUGGESTED);
        }
    }

    @Override
    public void updateState(FieldState newState) {
        // The listener is detached first so setChecked below cannot re-enter
        // onCheckedStateChanged. Only SUGGESTED and DEFAULT re-attach it, so in CUSTOM the toggle
        // is hidden and unheard.
        switchButton.setCheckStateListener(null);
        switch (newState) {
            case CUSTOM:
                applyCustom();
                switchButton.setVisibility(View.INVISIBLE);
                break;
            case SUGGESTED:
                applySuggested(this.suggestedValue);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setChecked(true);
                switchButton.setCheckStateListener(this);
                break;
            case DEFAULT:
                applyDefault(this.defaultValue);
                // In DEFAULT the toggle is hidden when there is no suggestion to switch to.
                switchButton.setVisibility(("".equals(this.suggestedValue) ? View.INVISIBLE : View.VISIBLE));
                switchButton.setChecked(false);
                switchButton.setCheckStateListener(this);
                break;
        }
        // The state is recorded after the apply call, so during it getState still returns the
        // previous state. An UNKNOWN argument matches no case and is only stored.
        this.fieldState = newState;
    }

    @Override
    public FieldState getState() {
        return this.fieldState;
    }

    /**
     * An empty suggestion never matches. isDefault has no such guard, so an empty value matches
     * when the default is empty.
     */
    protected boolean isSuggested(String value) {
        return !"".equals(this.suggestedValue) && this.suggestedValue.equals(value);
    }

    protected boolean isDefault(String value) {
        return this.defaultValue.equals(value);
    }

    @Override
    public void onCheckedStateChanged(boolean isChecked) {
        updateState(isChecked ? FieldState.SUGGESTED : FieldState.DEFAULT);
    }

    protected abstract void applyCustom();

    protected abstract void applySuggested(String value);

    protected abstract void applyDefault(String value);

}
