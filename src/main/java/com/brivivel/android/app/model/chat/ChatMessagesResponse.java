/*
 * One page of chat messages plus a cursor string, read from JSON and exposed through Streamable.
 */
package com.brivivel.android.app.model.chat;

import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public class ChatMessagesResponse implements Streamable<Message> {

    public List<Message> items = Collections.emptyList();

    public String cursor;

    @JsonProperty("items")
    public void setItems(List<Message> items) {
        // Jackson routes the items key through this setter, which stores the list after passing it
        // through Utils.filterNotNull.
        this.items = Utils.filterNotNull(items);
    }

    public static ChatMessagesResponse empty() {
        ChatMessagesResponse response = new ChatMessagesResponse();
        // An empty response carries cursor "0" and keeps the default empty items list.
        response.cursor = "0";
        return response;
    }

    @Override
    public List<Message> getItems() {
        return items;
    }

    @Override
    public String getCursor() {
        return cursor;
    }
}
