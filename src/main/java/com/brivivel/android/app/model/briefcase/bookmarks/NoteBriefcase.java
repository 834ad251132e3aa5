/*
 * A note attached to a Bookmarkable, carried as a bookmark briefcase with NoteAttrs. Unlike the
 * other briefcases, each create draws a random UUID for the id. Two notes on the same target are
 * therefore separate records.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@JsonDeserialize(builder = AutoValue_NoteBriefcase.Builder.class)
@AutoValue
public abstract class NoteBriefcase extends BookmarkBriefcase<NoteAttrs> {

    public static final String NOTE = "note";

    /**
     * A plain mutable flag outside the AutoValue properties, so it is not serialized and not part
     * of equals or hashCode.
     */
    @JsonIgnore
    public boolean wasFeatureRemoved = false;

    public static NoteBriefcase create(String event, String text, Bookmarkable target, boolean visible) {
        final Builder builder = new AutoValue_NoteBriefcase.Builder();
        Briefcase.initialize(builder, visible);

        return builder
                .id(NOTE + ":" + java.util.UUID.randomUUID().toString())
                .attrs(NoteAttrs.create(event, text, target))
                .type(NOTE)
                .build();
    }

    @Override
    public Bookmarkable getTarget() {
        return attrs().target();
    }

    @Override
    public String getTargetId() {
        // A note with no target reports a null target id instead of throwing.
        return attrs().target() == null ? null : attrs().target().getId();
    }

    @Override
    public BookmarkType getBookmarkType() {
        return BookmarkType.note;
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, NoteBriefcase> {

        public abstract Builder attrs(NoteAttrs attrs);

    }

    public abstract Builder toBuilder();

    public abstract NoteAttrs attrs();

}
