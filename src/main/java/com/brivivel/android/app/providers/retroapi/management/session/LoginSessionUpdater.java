/*
 * Session updater for login results that reads the new session id from the session field of the
 * LoginResponse.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.model.profile.LoginResponse;

public class LoginSessionUpdater extends AbstractSessionUpdater<LoginResponse> {
    @Override
    protected String extractSessionId(LoginResponse value) {
        return value.session;
    }
}
