package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.ListResponse;

import java.util.Collections;
import java.util.List;

/**
 * Result of events.fetchPersonalized: the user's events, whether some are hidden from the list,
 * and the ids of the featured events in the order to show them.
 */
public class EventsListResponse extends ListResponse<Event> {

    public boolean hasHidden;

    public List<String> featuredOrder = Collections.emptyList();
}
