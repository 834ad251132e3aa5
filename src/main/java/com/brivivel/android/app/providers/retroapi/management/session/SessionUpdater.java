package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;

/**
 * Updates the stored session id from the result or the error of a request
 */
public interface SessionUpdater<T> {

    void updateSessionId(T value, SessionManager sessionManager);

    void updateSessionId(Throwable value, SessionManager sessionManager);
}
