/*
 * Builds follow attributes either from a Followable or from JSON, whose event, targetId,
 * followType and target properties map straight onto the stored value.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Followable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FollowAttrs extends BookmarkBriefcase.BookmarkAttrs {

    public static FollowAttrs create(String event, Followable followable) {
        // Only a profile follow keeps the whole Followable; for any other type, target is null and
        // just the id and type are kept. A speaker follow, for example, stores only its id.
        // followable must be non-null.
        final Followable target = followable.getFollowType() == FollowType.profile ?
            followable : null;
        return create(event, followable.getId(), followable.getFollowType(), target);
    }

    @JsonCreator
    public static FollowAttrs create(
            @JsonProperty("event") String event,
            @JsonProperty("targetId") String targetId,
            @JsonProperty("followType") FollowType followType,
            @JsonProperty("target") Followable target) {
        return new AutoValue_FollowAttrs(event, targetId, followType, target);
    }

    public abstract String targetId();

    public abstract FollowType followType();

    public abstract Followable target();

    public enum FollowType {
        profile, sponsor, speaker, exhibitor, mapPlace;
    }

}
