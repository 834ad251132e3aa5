/*
 * Unchecked exception that wraps a JSON-RPC error object. Its message is the error's message,
 * optionally followed by the request text.
 */
package com.brivivel.android.app.rpc;

public class JsonRpcException extends RuntimeException {

    public final RpcError mRpcError;

    public JsonRpcException(RpcError rpcError) {
        super(rpcError.message);
        mRpcError = rpcError;
    }

    public JsonRpcException(RpcError rpcError, String request) {
        super(rpcError.message + ", request: " + request);
        mRpcError = rpcError;
    }
}
