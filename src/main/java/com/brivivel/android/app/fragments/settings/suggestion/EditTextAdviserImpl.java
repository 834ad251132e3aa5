/*
 * Applies adviser states to a floating-label text field. DEFAULT and SUGGESTED write their value
 * into the field, and SUGGESTED also swaps in a formatted hint and marks the field selected. It
 * watches edits while in those two states. Text matching neither value moves it to CUSTOM, which
 * keeps the typed text and stops watching.
 */
package com.brivivel.android.app.fragments.settings.suggestion;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ToggleImageButton;

public class EditTextAdviserImpl extends AbstractFieldAdviser
        implements TextWatcher {

    private final FloatLabelEditText field;
    private final CharSequence defaultHint;
    private final CharSequence suggestedHint;

    public EditTextAdviserImpl(FloatLabelEditText field, ToggleImageButton switchButton) {
        super(switchButton);
        this.field = field;
        this.defaultHint = field.getHint();
        // The suggested hint is a string resource formatted with the field's original hint as its
        // argument.
        this.suggestedHint = field.getContext().getString(R.string.update_profile_field_hint, this.defaultHint);
    }

    @Override
    public void updateState(FieldState newState) {
        // The watcher is removed before applying, so setText inside applySuggested or applyDefault
        // does not trigger onTextChanged. Those two methods add it back at their end.
        this.field.getEditText().removeTextChangedListener(this);
        super.updateState(newState);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: with default "" and suggested "Designer", typing "Des" moves to CUSTOM. The
        // default is checked first, so when both values are equal, matching text counts as
        // DEFAULT.
        if (getState() == FieldState.CUSTOM) {
            return;
        }
        if (isDefault(s.toString())) {
            updateState(FieldState.DEFAULT);
        } else if (isSuggested(s.toString())) {
            updateState(FieldState.SUGGESTED);
        } else {
            updateState(FieldState.CUSTOM);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }

    @Override
    protected void applyCustom() {
        // The typed text stays in the field; only the hint and selection are reset.
        this.field.setHint(this.defaultHint);
        this.field.setSelected(false);
    }

    @Override
    protected void applySuggested(String value) {
        this.field.setText(value);
        this.field.setHint(this.suggestedHint);
        this.field.setSelected(true);
        this.field.getEditText().addTextChangedListener(this);
    }

    @Override
    protected void applyDefault(String value) {
        this.field.setText(value);
        this.field.setHint(this.defaultHint);
        this.field.setSelected(false);
        this.field.getEditText().addTextChangedListener(this);
    }

}
