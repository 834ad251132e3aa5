/*
 * Follow bookmark made from a Followable: create uses the id "follow:" plus the followable's id
 * and the type "follow", so following the same item twice gives the same id. Every follow reports
 * itself as a favorite bookmark, and Jackson reads it back through the builder.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@JsonDeserialize(builder = AutoValue_FollowBriefcase.Builder.class)
@AutoValue
public abstract class FollowBriefcase extends BookmarkBriefcase<FollowAttrs> {

    public static final String FOLLOW = "follow";

    public static FollowBriefcase create(String event, Followable followable, boolean hidden) {
        final Builder builder = new AutoValue_FollowBriefcase.Builder();
        // This method sets only id, attrs and type, so build() throws IllegalStateException unless
        // rev, ownerId, hidden and timestamp are already on the builder at this point.
        Briefcase.initialize(builder, hidden);

        return builder
                .id(FOLLOW + ":" + followable.getId())
                .attrs(FollowAttrs.create(event, followable))
                .type(FOLLOW)
                .build();
    }

    @Override
    public Followable getTarget() {
        // This is null for every follow type except profile, because FollowAttrs.create keeps the
        // target only for profiles.
        return attrs().target();
    }

    @Override public String getTargetId() {
        // Uses the target's id when a target is stored, as for profile follows, and otherwise
        // falls back to the stored targetId.
        return attrs().target() == null ? attrs().targetId() : attrs().target().getId();
    }

    @Override
    public BookmarkType getBookmarkType() {
        return BookmarkType.favorite;
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, FollowBriefcase> {

        public abstract Builder attrs(FollowAttrs attrs);

    }

    public abstract Builder toBuilder();

    public abstract FollowAttrs attrs();

}
