/*
 * Unchecked exception for security API failures that carries only a message.
 */
package com.brivivel.android.app.providers;

public class SecurityApiException extends RuntimeException {

    public SecurityApiException(String message) {
        super(message);
    }
}
