/*
 * Wraps a QuickPollEntry as a timeline item. The id comes from the item's own field, while the
 * time stamp and the text form both come from the entry.
 */
package com.brivivel.android.app.model.timeline.quickpoll;

import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.Date;

public class QuickPollTimeLineItem implements TimeLineItem {
    public final String type = "quick-poll-entry";
    public QuickPollEntry entry;
    public String id;
    public String rev;

    @Override
    public EntryType getTimeLineType() {
        return EntryType.QUICK_POLL;
    }

    @Override
    public Date getTimeStamp() {
        // Needs entry to be non-null; it applies the entry's publishedAt-else-createdAt rule.
        return entry.getTimeStamp();
    }

    @Override
    public String getId() {
        return id;
    }


    @Override
    public String toString() {
        return entry.toString();
    }
}
