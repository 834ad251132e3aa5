/*
 * A list response of events with a hasHidden flag and a featuredOrder list of strings, empty
 * unless the JSON supplies one.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.ListResponse;

import java.util.Collections;
import java.util.List;

public class EventsListResponse extends ListResponse<Event> {

    public boolean hasHidden;

    public List<String> featuredOrder = Collections.emptyList();
}
