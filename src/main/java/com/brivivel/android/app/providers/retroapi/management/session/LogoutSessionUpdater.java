/*
 * Session updater that uses the String result itself as the session id.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

public class LogoutSessionUpdater extends AbstractSessionUpdater<String> {
    @Override
    protected String extractSessionId(String value) {
        return value;
    }
}
