/*
 * Holds one page of attendee activity entries, as a Streamable, together with the cursor string
 * the server sent. Jackson routes the "items" array through setItems, which passes it through
 * Utils.filterNotNull before storing it. If "items" is absent, the list stays empty.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public class AttendeeActivityItemsResponse implements Streamable<AttendeeActivityItem> {

    public List<AttendeeActivityItem> items = Collections.emptyList();

    public String cursor;

    @JsonProperty("items")
    public void setItems(List<AttendeeActivityItem> items) {
        this.items = Utils.filterNotNull(items);
    }

    @Override
    public List<AttendeeActivityItem> getItems() {
        return items;
    }

    @Override
    public String getCursor() {
        return cursor;
    }
}
