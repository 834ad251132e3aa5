/*
 * Turns a successful result into a session id and hands it to the session manager, while failed
 * calls leave the session as it is.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;

public abstract class AbstractSessionUpdater<T> implements SessionUpdater<T> {
    @Override
    public void updateSessionId(T value, SessionManager sessionManager) {
        String sessionId = extractSessionId(value);
        sessionManager.updateSessionId(sessionId);
    }

    @Override
    public void updateSessionId(Throwable value, SessionManager sessionManager) {

    }

    /**
     * Subclasses decide where the id lives in the result, and whatever they return, null included,
     * is passed straight to the manager.
     */
    protected abstract String extractSessionId(T value);
}
