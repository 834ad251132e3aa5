/*
 * Root type for polymorphic notification JSON. Jackson reads the existing "type" property and
 * builds an Announcement, LikeStory, MentionStory or ReplyStory from it. Every implementation also
 * provides the Identifiable and Timestamped members and the event fields below.
 */
package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.Timestamped;
import com.brivivel.android.app.model.attendee.LikeStory;
import com.brivivel.android.app.model.attendee.MentionStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * visible = true keeps the "type" value bound to the subtype's own property. An unregistered type
 * id falls back to Void, so Jackson yields null for that element instead of failing the whole
 * list.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = Void.class
)
@JsonSubTypes({
        @JsonSubTypes.Type(name = "announcement-entry", value = Announcement.class),
        @JsonSubTypes.Type(name = "like-story", value = LikeStory.class),
        @JsonSubTypes.Type(name = "mention-story", value = MentionStory.class),
        @JsonSubTypes.Type(name = "reply-story", value = ReplyStory.class)
})
public interface Notification extends Identifiable, Timestamped {

    String getEvent();

    String getEventName();

    String getEventIcon();
}
