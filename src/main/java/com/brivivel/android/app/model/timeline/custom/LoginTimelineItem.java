/*
 * A locally built login entry for the timeline, with a fixed id and a time stamp given at
 * construction. Equality and hashing depend only on that time.
 */
package com.brivivel.android.app.model.timeline.custom;

import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.Date;

public class LoginTimelineItem implements TimeLineItem {

    private final Date creatinonTime;

    public LoginTimelineItem(Date creatinonTime) {
        this.creatinonTime = creatinonTime;
    }

    @Override
    public EntryType getTimeLineType() {
        return EntryType.LOGIN;
    }

    @Override
    public Date getTimeStamp() {
        return creatinonTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginTimelineItem)) return false;

        LoginTimelineItem that = (LoginTimelineItem) o;

        // Unlike the about item, this compares and hashes the time with no null check, so the time
        // passed in must be non-null.
        if (!creatinonTime.equals(that.creatinonTime)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return creatinonTime.hashCode();
    }

    @Override
    public String getId() {
        // Every instance shares this id.
        return "login-item";
    }
}
