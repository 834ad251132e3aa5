/*
 * Keeps an action button enabled only while every registered text field is non-empty and every
 * registered checkbox is checked. Each add registers a shared watcher or listener and recomputes
 * the state at once, so the button always reflects current input. clear detaches them and forgets
 * the views, but leaves the button in its last state. With nothing registered, the button is
 * enabled.
 */
package com.brivivel.android.app.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivivel.android.app.widget.FloatLabelEditText;

import java.util.ArrayList;
import java.util.List;

public class FormActionStateHelper {

    private final View actionButton;
    private final List<FloatLabelEditText> fields = new ArrayList<>();
    private final List<CheckBox> checkboxes = new ArrayList<>();
    /**
     * A single shared instance lets clear remove exactly the watcher that was added to each field.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateState();
        }
    };
    /**
     * setOnCheckedChangeListener replaces any listener already on the checkbox, so a checkbox can
     * carry only this helper's listener.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = (button, checked) -> updateState();

    public FormActionStateHelper(View actionButton) {
        this.actionButton = actionButton;
        // Both lists are still empty here, so the button starts enabled.
        updateState();
    }

    public void addField(FloatLabelEditText field) {
        fields.add(field);
        field.getEditText().addTextChangedListener(watcher);
        updateState();
    }

    public void addCheckbox(CheckBox checkBox) {
        checkboxes.add(checkBox);
        checkBox.setOnCheckedChangeListener(checkedListener);
        updateState();
    }

    public void clear() {
        for (FloatLabelEditText field : fields) {
            field.getEditText().removeTextChangedListener(watcher);
        }
        for (CheckBox checkBox : checkboxes) {
            // Passing null removes whatever checked listener the checkbox has at this point.
            checkBox.setOnCheckedChangeListener(null);
        }
        fields.clear();
        checkboxes.clear();
    }

    private void updateState() {
        // Starts at true and is ANDed with each condition. Example: fields "a" and "" with one
        // checked box give true & false & true = false.
        boolean enabled = true;
        for (FloatLabelEditText field : fields) {
            enabled &= !TextUtils.isEmpty(field.getEditText().getText());
        }
        for (CheckBox checkBox : checkboxes) {
            enabled &= checkBox.isChecked();
        }
        actionButton.setEnabled(enabled);
    }
}
