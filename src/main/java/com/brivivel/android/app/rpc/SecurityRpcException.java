package com.brivivel.android.app.rpc;

import com.brivivel.android.app.providers.SecurityApiException;

/**
 * RPC request was rejected because of an invalid access code
 */
public class SecurityRpcException extends SecurityApiException {

    public SecurityRpcException(String response, String request, int code) {
        super("HTTP " + code + ": " + response + ", request: " + request);
    }
}
