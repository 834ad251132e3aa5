package com.brivivel.android.app.model.exceptions;

/**
 * An error with a message meant for the user.
 */
public class ExplainedException extends Exception {

    public ExplainedException(String message, Throwable cause) {
        super(message, cause);
    }
}
