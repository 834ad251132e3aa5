/*
 * A single photo timeline item, mapped by Jackson from type "photo". Its time stamp and content
 * both come from its entry field.
 */
package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Date;

@JsonTypeName("photo")
public class TimeLinePhoto extends AbstractTimeLineContentItem {
    public static final String TYPE = "photo";

    public TimeLinePhotoContentEntry entry;

    @Override
    public EntryType getTimeLineType() {
        return EntryType.PHOTO;
    }

    @Override
    public Date getTimeStamp() {
        // This requires entry to be set; a photo read without an entry has no time to return.
        return entry.createdAt;
    }

    @Override
    public AbstractTimeLineContentEntry getContent() {
        return entry;
    }
}
