/*
 * Checks email and password input and returns the first failure it finds as a ValidationResult, or
 * SUCCESS. The compound validate methods check the email first, then the password, then the
 * confirmation, so an input with several problems reports only the earliest one.
 */
package com.brivivel.android.app.mvp.settings;

import android.text.TextUtils;
import android.util.Patterns;

import com.brivivel.android.app.R;

public class CredentialsValidator {

    /**
     * Each failure carries a string resource id for its message; SUCCESS uses -1 because it has no
     * message.
     */
    public enum ValidationResult {
        SUCCESS(-1),
        EMAIL_EMPTY(R.string.email_is_empty),
        EMAIL_INVALID(R.string.email_is_invalid),
        PASSWORD_EMPTY(R.string.password_is_empty),
        PASSWORD_NOT_MATCH(R.string.password_does_not_match),
        PASSWORD_TOO_SHORT(R.string.password_is_too_short);

        private final int descriptionId;
        ValidationResult(int descriptionId) {
            this.descriptionId = descriptionId;
        }

        public int getDescriptionId() {
            return descriptionId;
        }
    }

    /**
     * A 5-character password gives PASSWORD_TOO_SHORT; a 6-character one passes.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Example: an empty email and an empty password return EMAIL_EMPTY, because the password is
     * never checked.
     */
    public ValidationResult validate(String email, String password, String passwordConfirmation) {
        ValidationResult emailResult = validateEmail(email);

        if (emailResult != ValidationResult.SUCCESS) {
            return emailResult;
        }

        return validatePassword(password, passwordConfirmation);
    }

    public ValidationResult validate(String email, String password) {
        ValidationResult emailResult = validateEmail(email);

        if (emailResult != ValidationResult.SUCCESS) {
            return emailResult;
        }

        return validatePassword(password);
    }

    public ValidationResult validateEmail(String email) {
        // TextUtils.isEmpty is true for both null and "", so the matcher below never sees null.
        if (TextUtils.isEmpty(email)) {
            return ValidationResult.EMAIL_EMPTY;
        }

        // matches() requires the whole string to fit the pattern, not just a substring of it.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return ValidationResult.EMAIL_INVALID;
        }

        return ValidationResult.SUCCESS;
    }

    public ValidationResult validatePassword(String password, String passwordConfirmation) {
        ValidationResult passwordResult = validatePassword(password);

        if (passwordResult != ValidationResult.SUCCESS) {
            return passwordResult;
        }

        // password cannot be null here because the single-argument check rejects null; a null or
        // differently-cased confirmation gives PASSWORD_NOT_MATCH.
        if (!password.equals(passwordConfirmation)) {
            return ValidationResult.PASSWORD_NOT_MATCH;
        }

        return passwordResult;
    }

    public ValidationResult validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return ValidationResult.PASSWORD_EMPTY;
        }

        // length() counts UTF-16 code units, so a character outside the BMP counts as two.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            return ValidationResult.PASSWORD_TOO_SHORT;
        }

        return ValidationResult.SUCCESS;
    }
}
