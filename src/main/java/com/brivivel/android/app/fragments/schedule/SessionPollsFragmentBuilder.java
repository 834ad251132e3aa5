/*
 * Creates SessionPollsFragment instances with the session id stored in an arguments Bundle under
 * the key "sessionId", and reads that value back into the fragment's sessionId field through
 * injectArguments.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;

public final class SessionPollsFragmentBuilder {
    private final Bundle mArguments;

    public static SessionPollsFragment newSessionPollsFragment(String sessionId) {
        return new SessionPollsFragmentBuilder(sessionId).build();
    }

    public SessionPollsFragmentBuilder(String sessionId) {
        mArguments = new Bundle();

        mArguments.putString("sessionId", sessionId);
    }

    /**
     * Returns a copy, so changes a caller makes do not reach the builder's bundle.
     */
    public Bundle buildBundle() {
        return new Bundle(mArguments);
    }

    public static final void injectArguments(SessionPollsFragment target) {
        Bundle args = target.getArguments();
        // Fails fast when the fragment was not created with arguments or lacks the id, instead of
        // leaving sessionId null.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("sessionId")) {
            throw new IllegalStateException("required argument sessionId is not set");
        }
        target.sessionId = args.getString("sessionId");
    }

    public SessionPollsFragment build() {
        SessionPollsFragment fragment = new SessionPollsFragment();
        // The builder's own bundle is attached, not a copy, so calling build twice gives both
        // fragments the same instance.
        fragment.setArguments(mArguments);
        return fragment;
    }
}
