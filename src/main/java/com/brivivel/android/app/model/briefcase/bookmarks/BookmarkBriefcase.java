/*
 * Abstract base for bookmark briefcases whose attrs type must extend BookmarkAttrs, which
 * guarantees that every attrs exposes an event id for getEventId. Each subclass decides the
 * target, the target id and the bookmark kind.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.briefcase.Briefcase;

public abstract class BookmarkBriefcase<T extends BookmarkBriefcase.BookmarkAttrs>
        extends Briefcase<T> {

    public abstract Bookmarkable getTarget();

    public abstract String getTargetId();

    public abstract BookmarkType getBookmarkType();

    public String getEventId() {
        return attrs().event();
    }

    public static abstract class BookmarkAttrs {
        public abstract String event();
    }

    public enum BookmarkType {
        favorite, note;
    }
}
