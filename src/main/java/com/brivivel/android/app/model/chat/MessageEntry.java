/*
 * Immutable body of a chat message, bound from the JSON keys fromBadge, toBadge, text and
 * createdAt through the annotated constructor.
 */
package com.brivivel.android.app.model.chat;

import com.brivivel.android.app.model.profile.Badge;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class MessageEntry {

    private final Badge fromBadge;
    private final Badge toBadge;
    private final String text;
    /**
     * The Date is stored as passed in and returned as is, so a caller that mutates it changes this
     * entry.
     */
    private final Date createdAt;

    @JsonCreator
    public MessageEntry(@JsonProperty("fromBadge") Badge fromBadge,
                        @JsonProperty("toBadge") Badge toBadge,
                        @JsonProperty("text") String text,
                        @JsonProperty("createdAt") Date createdAt) {
        this.fromBadge = fromBadge;
        this.toBadge = toBadge;
        this.text = text;
        this.createdAt = createdAt;
    }

    public Badge fromBadge() {
        return fromBadge;
    }

    public Badge toBadge() {
        return toBadge;
    }

    public String text() {
        return text;
    }

    public Date createdAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        // Badges print by id only, and a null badge prints as null instead of throwing.
        return "MessageEntry{"
                + "from=" + (fromBadge == null ? null : fromBadge.id())
                + ", to=" + (toBadge == null ? null : toBadge.id())
                + ", text=" + text
                + ", createdAt=" + createdAt
                + "}";
    }
}
