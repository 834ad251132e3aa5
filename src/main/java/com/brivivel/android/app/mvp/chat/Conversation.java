/*
 * Immutable holder for one chat's messages, its opponent badge and a has-new flag, read through
 * getters.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;

import java.util.List;

public class Conversation {

    private final List<Message> messages;
    private final Badge opponent;
    private final boolean hasNew;

    Conversation(List<Message> messages, Badge opponent, boolean hasNew) {
        this.messages = messages;
        this.opponent = opponent;
        this.hasNew = hasNew;
    }

    public Badge getOpponent() {
        return opponent;
    }

    public Message getLastMessage() {
        // Treats the first list element as the last message; returns null for an empty list.
        return messages.isEmpty() ? null : messages.get(0);
    }

    public boolean hasNewMessages() {
        return hasNew;
    }
}
