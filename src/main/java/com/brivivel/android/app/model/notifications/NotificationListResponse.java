/*
 * One page of notifications, plus the cursor for the next page, exposed through Streamable.
 */
package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public class NotificationListResponse implements Streamable<Notification> {

    public List<Notification> items = Collections.emptyList();

    public String cursor;

    /**
     * Jackson fills items through this setter, so elements that decoded to null because of an
     * unknown notification type pass through Utils.filterNotNull before they are stored.
     */
    @JsonProperty("items")
    public void setItems(List<Notification> items) {
        this.items = Utils.filterNotNull(items);
    }

    /**
     * Builds a response with cursor "0" and no items, because items keeps its immutable empty
     * default.
     */
    public static NotificationListResponse empty() {
        NotificationListResponse response = new NotificationListResponse();
        response.cursor = "0";
        return response;
    }

    @Override
    public List<Notification> getItems() {
        return items;
    }

    @Override
    public String getCursor() {
        return cursor;
    }
}
