/*
 * A locally built "about" entry for the timeline, with a fixed id and a time stamp given at
 * construction. Equality and hashing depend only on that time.
 */
package com.brivivel.android.app.model.timeline.custom;

import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.Date;

public class AboutThisAppCustomTimeLineItem implements TimeLineItem {
    
    private final Date creatinonTime;

    public AboutThisAppCustomTimeLineItem(Date creatinonTime) {
        this.creatinonTime = creatinonTime;
    }

    @Override
    public EntryType getTimeLineType() {
        return EntryType.ABOUT;
    }
    
    @Override
    public Date getTimeStamp() {
        return this.creatinonTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AboutThisAppCustomTimeLineItem)) return false;

        AboutThisAppCustomTimeLineItem that = (AboutThisAppCustomTimeLineItem) o;

        // The comparison is null-safe: two items with the same time, or both with null, are equal.
        // hashCode returns 0 for null to match.
        if (creatinonTime != null ? !creatinonTime.equals(that.creatinonTime) : that.creatinonTime != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return creatinonTime != null ? creatinonTime.hashCode() : 0;
    }

    @Override
    public String getId() {
        // Every instance shares this id, so two instances differ only by their time.
        return "about-this-app";
    }
}
