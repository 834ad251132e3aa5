/*
 * Applies an RPC call's outcome to the SessionManager, with one overload for a successful value
 * and one for a failure.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;

public interface SessionUpdater<T> {

    void updateSessionId(T value, SessionManager sessionManager);

    void updateSessionId(Throwable value, SessionManager sessionManager);
}
