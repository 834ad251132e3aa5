package com.brivivel.android.app.providers.timeline;

/**
 * State of a locally created or edited timeline content while it is sent to the server
 */
public enum SendingStatus {
    NONE,
    SENDING,
    SENT,
    FAILED
}
