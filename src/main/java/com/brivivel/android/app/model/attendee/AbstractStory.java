/*
 * Adapts a story's abstract accessors to the getters of the activity, notification and timeline
 * interfaces, so one object can serve all three. The id, event name and icon pass straight
 * through. The timestamp and event id are read from the entry.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;

import java.util.Date;

public abstract class AbstractStory<T extends TimelineDetails.LikeOrReply>
        implements AttendeeActivityItem, Notification, TimeLineItem {

    public abstract String id();

    public abstract String rev();

    public abstract String type();

    public abstract String eventName();

    public abstract String eventIcon();

    public abstract StoryEntry<T> entry();

    @Override
    public String getId() {
        return id();
    }

    @Override
    public Date getTimeStamp() {
        return entry().createdAt();
    }

    /**
     * Reads the public event field of the entry's target, so both entry() and its target must be
     * non-null here.
     */
    @Override
    public String getEvent() {
        return entry().target().event;
    }

    @Override
    public String getEventName() {
        return eventName();
    }

    @Override
    public String getEventIcon() {
        return eventIcon();
    }
}
