package com.brivivel.android.app.providers;

/**
 * The API refused access to the app (e.g. invalid access code)
 */
public class SecurityApiException extends RuntimeException {

    public SecurityApiException(String message) {
        super(message);
    }
}
