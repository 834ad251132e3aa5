/*
 * One page of timeline items, plus the cursor for the next page, exposed through Streamable.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public class TimeLineResponse implements Streamable<AbstractTimeLineContentItem> {

    public List<AbstractTimeLineContentItem> items = Collections.emptyList();

    public String cursor;

    /**
     * Items are set here and routed through Utils.filterNotNull. When the JSON has no items, the
     * field keeps its empty list.
     */
    @JsonProperty("items")
    public void setItems(List<AbstractTimeLineContentItem> items) {
        this.items = Utils.filterNotNull(items);
    }

    @Override
    public List<AbstractTimeLineContentItem> getItems() {
        return items;
    }

    @Override
    public String getCursor() {
        return cursor;
    }
}
