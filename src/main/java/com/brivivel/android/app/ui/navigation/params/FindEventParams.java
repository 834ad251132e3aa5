/*
 * Value object describing an event search in one of three forms: with neither an id nor an event,
 * with an id only, or with an event whose id is stored alongside it.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FindEventParams implements ContentParams {

    public abstract String eventId();

    public abstract Event event();

    /**
     * Private, so the three named factories below are the only ways to build an instance.
     */
    private static FindEventParams create(String eventId, Event event) {
        return new AutoValue_FindEventParams(eventId, event);
    }

    public static FindEventParams findAny() {
        return FindEventParams.create(null, null);
    }

    public static FindEventParams findSpecial(String eventId) {
        return FindEventParams.create(eventId, null);
    }

    public static FindEventParams findAndJoin(Event event) {
        // The id is read from the event itself, so both properties agree; a null event throws
        // NullPointerException on the id() call.
        return FindEventParams.create(event.id(), event);
    }
}
