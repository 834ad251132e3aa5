/*
 * Clears the stored session id when the returned session list contains an entry marked as current.
 * Errors are ignored.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.model.profile.ProfileSessionListResponse;
import com.brivivel.android.app.providers.retroapi.management.SessionManager;

public class TokenLogoutSessionUpdater implements SessionUpdater<ProfileSessionListResponse> {
    @Override
    public void updateSessionId(ProfileSessionListResponse value, SessionManager sessionManager) {
        // Each current entry triggers the clear, so several matches repeat the same null update,
        // and an empty list changes nothing.
        for (ProfileSession profileSession : value.items) {
            if(profileSession.current()) {
                sessionManager.updateSessionId(null);
            }
        }
    }

    @Override
    public void updateSessionId(Throwable value, SessionManager sessionManager) {

    }
}
