/*
 * Value object naming a session either by object or by id. sessionId() is filled by both
 * factories, while session() is filled only by the one that takes a Session.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionParams implements ContentParams {

    public abstract Session session();
    public abstract String sessionId();

    public static SessionParams create(Session session) {
        // The id is read from the session, so a null session throws NullPointerException here.
        return new AutoValue_SessionParams(session, session.id());
    }

    public static SessionParams create(String sessionId) {
        return new AutoValue_SessionParams(null, sessionId);
    }
}
