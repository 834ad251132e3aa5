/*
 * Common type for entries of an attendee activity feed, read polymorphically by Jackson. The
 * existing "type" property picks the class: "like-story", "mention-story", "reply-story" or
 * "display-group". The property stays visible, so the object's own field is filled too. Any
 * unrecognised value reads as null through defaultImpl Void.
 */
package com.brivivel.android.app.model;

import com.brivivel.android.app.model.attendee.LikeStory;
import com.brivivel.android.app.model.attendee.MentionStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = Void.class
)
@JsonSubTypes({
        @JsonSubTypes.Type(name = "like-story", value = LikeStory.class),
        @JsonSubTypes.Type(name = "mention-story", value = MentionStory.class),
        @JsonSubTypes.Type(name = "reply-story", value = ReplyStory.class),
        @JsonSubTypes.Type(name = "display-group", value = TimeLineDisplayGroup.class)
})
public interface AttendeeActivityItem extends TimeLineItem {

    enum ActivityType {
        DISPLAY_GROUP,
        LIKE_STORY,
        MENTION_STORY,
        REPLY_STORY
    }

    ActivityType getAttendeeActivityType();
}
