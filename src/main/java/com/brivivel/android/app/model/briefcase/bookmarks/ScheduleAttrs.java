/*
 * Immutable attributes of a schedule bookmark, which Jackson builds through create from the JSON
 * keys event, session and reminder.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ScheduleAttrs extends BookmarkBriefcase.BookmarkAttrs {

    @JsonCreator
    public static ScheduleAttrs create(@JsonProperty("event") String event,
                                       @JsonProperty("session") String session,
                                       @JsonProperty("reminder") int reminder) {
        return new AutoValue_ScheduleAttrs(event, session, reminder);
    }

    /**
     * Overrides the accessor declared on BookmarkBriefcase.BookmarkAttrs, so generic bookmark code
     * can read the event without knowing the concrete attrs type.
     */
    @Override
    public abstract String event();

    public abstract String session();

    public abstract int reminder();
}
