/*
 * A checked exception built from a message and the cause it wraps.
 */
package com.brivivel.android.app.model.exceptions;

public class ExplainedException extends Exception {

    public ExplainedException(String message, Throwable cause) {
        super(message, cause);
    }
}
