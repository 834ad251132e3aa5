/*
 * Builds and describes a favorite bookmark for one schedule session. create first fills shared
 * fields through Briefcase.initialize, then derives the id and attrs from the session. Jackson
 * deserializes instances through the builder class named in the annotation.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@JsonDeserialize(builder = AutoValue_ScheduleBriefcase.Builder.class)
@AutoValue
public abstract class ScheduleBriefcase extends BookmarkBriefcase<ScheduleAttrs> {

    public static final String SCHEDULE = "schedule";

    public static ScheduleBriefcase create(String event, String sessionId, int reminder, boolean visible) {
        final Builder builder = new AutoValue_ScheduleBriefcase.Builder();
        // Shared fields are set first from the visible flag; id, attrs and type are set
        // afterwards, so these later setter calls hold if initialize also set them.
        Briefcase.initialize(builder, visible);

        return builder
                .id(SCHEDULE + ":" + sessionId)
                .attrs(ScheduleAttrs.create(event, sessionId, reminder))
                .type(SCHEDULE)
                .build();
    }

    @Override
    public Bookmarkable getTarget() {
        return null;
    }

    @Override
    public String getTargetId() {
        // The target id is the session stored in attrs, the same value embedded in the id.
        return attrs().session();
    }

    @Override
    public BookmarkType getBookmarkType() {
        return BookmarkType.favorite;
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, ScheduleBriefcase> {

        public abstract Builder attrs(ScheduleAttrs attrs);

    }

    public abstract Builder toBuilder();

    public abstract ScheduleAttrs attrs();

}
