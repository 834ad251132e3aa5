/*
 * Clears the stored session id only when a call fails with a JSON-RPC error whose code is -32603
 * and whose message is exactly "Session not found". Successful results change nothing.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;

public class DefaultSessionUpdater implements SessionUpdater {
    @Override
    public void updateSessionId(Object value, SessionManager sessionManager) {

    }

    @Override
    public void updateSessionId(Throwable value, SessionManager sessionManager) {
        // Any other exception type, code or message leaves the session untouched.
        if (value instanceof JsonRpcException) {
            RpcError e = ((JsonRpcException) value).mRpcError;
            if (e.code == -32603) {
                if ("Session not found".equals(e.message)) {
                    sessionManager.updateSessionId(null);
                }
            }
        }
    }
}
