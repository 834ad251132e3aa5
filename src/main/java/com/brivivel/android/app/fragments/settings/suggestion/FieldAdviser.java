/*
 * Contract for a field that takes default and suggested values and reports its FieldState.
 */
package com.brivivel.android.app.fragments.settings.suggestion;

public interface FieldAdviser {

    void advise(String defaultValue, String suggestedValue);

    void updateState(FieldState newState);

    FieldState getState();
}
