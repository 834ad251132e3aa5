/*
 * Represents a "like" story about an attendee. It ties the shared story shape from AbstractStory
 * to like details, and reports LIKE_STORY both as its attendee activity type and as its timeline
 * entry type.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LikeStory extends AbstractStory<TimelineDetails.Like> {

    @Override
    public AttendeeActivityItem.ActivityType getAttendeeActivityType() {
        return AttendeeActivityItem.ActivityType.LIKE_STORY;
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return TimeLineItem.EntryType.LIKE_STORY;
    }

    @Override
    public abstract StoryEntry<TimelineDetails.Like> entry();

    /**
     * Returns the Jackson module for this class with its default type set to "like-story". It must
     * be registered with the mapper for this type to be read from JSON.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_LikeStory.JacksonModule().setDefaultType("like-story");
    }
}
