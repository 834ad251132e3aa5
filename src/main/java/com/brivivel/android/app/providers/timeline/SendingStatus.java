/*
 * Send state of a timeline item: idle, in progress, sent or failed.
 */
package com.brivivel.android.app.providers.timeline;

public enum SendingStatus {
    NONE,
    SENDING,
    SENT,
    FAILED
}
