/*
 * Contract for anything placed on the timeline: it has an id and a time stamp, and reports which
 * EntryType kind of entry it is.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.Timestamped;

public interface TimeLineItem extends Identifiable, Timestamped {

    public enum EntryType {
        POST,
        /**
         * TimeLineDisplayGroup reports PHOTO for one photo and PHOTO_GROUP for more than one, so
         * both values can come from the same class.
         */
        PHOTO,PHOTO_GROUP,
        LIKE_STORY,
        REPLY_STORY,
        MENTION_STORY,
        RECENT_ATTENDEES,
        RECENT_TWITTER,
        RECENT_NEWS,
        QUICK_POLL,
        LOGIN,
        MAP,
        ABOUT,
        SPONSOR_ADS_SIMPLE,
        SPONSOR_ADS_GALLERY,
        SPONSOR_ADS_SESSION,
        OTHER
    }
    
    public abstract EntryType getTimeLineType();
}
