/*
 * Security API exception built from an HTTP status, response body and request, so code 403 gives a
 * message that starts with "HTTP 403: ".
 */
package com.brivivel.android.app.rpc;

import com.brivivel.android.app.providers.SecurityApiException;

public class SecurityRpcException extends SecurityApiException {

    public SecurityRpcException(String response, String request, int code) {
        super("HTTP " + code + ": " + response + ", request: " + request);
    }
}
