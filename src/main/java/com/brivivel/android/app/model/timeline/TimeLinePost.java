/*
 * Timeline item of type "post" that wraps a text post entry. Its timestamp is the creation date of
 * that entry.
 */
package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Date;

@JsonTypeName("post")
public class TimeLinePost extends AbstractTimeLineContentItem {
    public static final String TYPE = "post";

    public TimeLinePostContentEntry entry;

    @Override
    public EntryType getTimeLineType() {
        return EntryType.POST;
    }

    /**
     * Reads entry.createdAt directly, so it throws a NullPointerException when entry is null.
     */
    @Override
    public Date getTimeStamp() {
        return entry.createdAt;
    }

    @Override
    public AbstractTimeLineContentEntry getContent() {
        return entry;
    }
}
