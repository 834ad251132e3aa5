/*
 * Represents a reply story. Its entry carries TimelineDetails.Reply, and it reports REPLY_STORY
 * both as its attendee activity type and as its timeline entry type.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ReplyStory extends AbstractStory<TimelineDetails.Reply> {

    @Override
    public AttendeeActivityItem.ActivityType getAttendeeActivityType() {
        return AttendeeActivityItem.ActivityType.REPLY_STORY;
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return TimeLineItem.EntryType.REPLY_STORY;
    }

    @Override
    public abstract StoryEntry<TimelineDetails.Reply> entry();

    /**
     * Returns this class's Jackson module with the default type "reply-story". It must be
     * registered with the mapper before reply stories can be deserialized.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_ReplyStory.JacksonModule().setDefaultType("reply-story");
    }
}
