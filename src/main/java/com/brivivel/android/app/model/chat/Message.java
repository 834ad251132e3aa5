/*
 * A chat message with the id and rev as received and an entry holding sender and recipient badges,
 * text and creation time; newMessage builds an outgoing one locally.
 */
package com.brivivel.android.app.model.chat;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.profile.Badge;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class Message implements Identifiable {

    private final String id;
    private final String rev;
    private final MessageEntry entry;

    @JsonCreator
    public Message(@JsonProperty("id") String id,
                   @JsonProperty("rev") String rev,
                   @JsonProperty("entry") MessageEntry entry) {
        this.id = id;
        this.rev = rev;
        this.entry = entry;
    }

    public static Message newMessage(Badge from, Badge to, String text) {
        // A locally created message has null id and rev, and its timestamp is the device clock at
        // the moment of the call.
        return new Message(null, null, new MessageEntry(from, to, text, new Date()));
    }

    public String id() {
        return id;
    }

    public String rev() {
        return rev;
    }

    public MessageEntry entry() {
        return entry;
    }

    @Override
    public String getId() {
        // Satisfies Identifiable and returns the same value as id().
        return id;
    }

    @Override
    public String toString() {
        return "Message{id=" + id + ", rev=" + rev + ", entry=" + entry + "}";
    }
}
