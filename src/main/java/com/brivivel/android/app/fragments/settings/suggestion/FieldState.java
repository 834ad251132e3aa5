/*
 * The four states a field behind FieldAdviser can report.
 */
package com.brivivel.android.app.fragments.settings.suggestion;

public enum FieldState {
    UNKNOWN,
    DEFAULT,
    SUGGESTED,
    CUSTOM
}
