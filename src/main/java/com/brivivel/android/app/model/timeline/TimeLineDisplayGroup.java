/*
 * A timeline item that groups photos. Jackson builds it from the "entry" array, which is passed
 * through Utils.filterNotNull, and its time stamp and content are both taken from the first photo.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

public class TimeLineDisplayGroup extends AbstractTimeLineContentItem implements AttendeeActivityItem {

    public final String type = "display-group";
    public List<TimeLinePhoto> entry;

    public TimeLineDisplayGroup(@JsonProperty("entry") List<TimeLinePhoto> entry) {
        this.entry = Utils.filterNotNull(entry);
    }

    @Override
    public EntryType getTimeLineType() {
        // Exactly one photo reports PHOTO. Zero or several photos report PHOTO_GROUP, so an empty
        // group is still typed as a group.
        if (entry.size() == 1) {
            return EntryType.PHOTO;
        } else {
            return EntryType.PHOTO_GROUP;
        }
    }

    @Override
    public Date getTimeStamp() {
        // An empty group yields null here and in getContent, so callers must allow for a missing
        // time and entry.
        return entry.isEmpty() ? null : entry.get(0).getTimeStamp();
    }

    @Override
    public AbstractTimeLineContentEntry getContent() {
        return entry.isEmpty() ? null : entry.get(0).getContent();
    }

    @Override
    public ActivityType getAttendeeActivityType() {
        return ActivityType.DISPLAY_GROUP;
    }
}
