/*
 * Base for typed records that share an id, revision, owner id, type string, Hidden marker,
 * timestamp and type-specific attrs. Jackson reads the "type" property to pick a subclass and
 * falls back to UnknownBriefcase for any value not listed, so unlisted records still load. Each
 * subclass create method fills a builder, calls initialize for the shared defaults, and then sets
 * id, attrs and type before build.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.ScheduleBriefcase;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = UnknownBriefcase.class
)
@JsonSubTypes({
        @JsonSubTypes.Type(name = AdsHideBriefcase.ADS_HIDE, value = AdsHideBriefcase.class),
        @JsonSubTypes.Type(name = FollowBriefcase.FOLLOW, value = FollowBriefcase.class),
        @JsonSubTypes.Type(name = NoteBriefcase.NOTE, value = NoteBriefcase.class),
        @JsonSubTypes.Type(name = ScheduleBriefcase.SCHEDULE, value = ScheduleBriefcase.class),
        @JsonSubTypes.Type(name = ChatReadBriefcase.CHAT_READ, value = ChatReadBriefcase.class),
        @JsonSubTypes.Type(name = ChatClearBriefcase.CHAT_CLEAR, value = ChatClearBriefcase.class),
        @JsonSubTypes.Type(name = ChatBlockBriefcase.CHAT_BLOCK, value = ChatBlockBriefcase.class),
        @JsonSubTypes.Type(name = ContentHideBriefcase.CONTENT_HIDE, value = ContentHideBriefcase.class),
        @JsonSubTypes.Type(name = NotificationReadBriefcase.NOTIFICATION_READ, value = NotificationReadBriefcase.class),
        @JsonSubTypes.Type(name = NotificationClearBriefcase.NOTIFICATION_CLEAR, value = NotificationClearBriefcase.class),
        @JsonSubTypes.Type(name = RatingBriefcase.RATING, value = RatingBriefcase.class)
})
public abstract class Briefcase<T> {

    public abstract String id();

    public abstract String rev();

    public abstract String ownerId();

    public abstract String type();

    public abstract Hidden hidden();

    public abstract long timestamp();

    public abstract T attrs();

    public abstract Builder<?, ?> toBuilder();

    @JsonIgnore
    public boolean isBriefcaseHidden() {
        return hidden() != null && hidden().status();
    }

    // Sets the fields every new record shares: an empty rev and ownerId, and a Hidden marker that
    // is shown when visible is true or hidden with the reason "removed by user" otherwise. The
    // timestamp is in whole seconds, so 12,345 ms truncates to 12. id, type and attrs are left to
    // the caller.
    public static void initialize(Builder<?, ?> builder, boolean visible) {
        builder.rev("")
                .ownerId("")
                .hidden(visible ? Hidden.shown() : Hidden.hidden("removed by user"))
                .timestamp(System.currentTimeMillis() / 1000L);
    }

    // The self-referencing B lets each setter return the subclass builder, so chains keep access
    // to attrs. withPrefix "" lets Jackson match setters named id, rev and so on.
    @JsonPOJOBuilder(withPrefix = "")
    public interface Builder<B extends Builder<B, T>, T extends Briefcase> {

        B id(String id);

        B rev(String rev);

        B ownerId(String ownerId);

        B type(String type);

        B hidden(Hidden hidden);

        B timestamp(long timestamp);

        T build();
    }
}
