package com.brivivel.android.app.data;

import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;

/**
 * Item the user can follow: attendees, speakers, sponsors, exhibitors, map places.
 */
public interface Followable extends Bookmarkable {

    FollowAttrs.FollowType getFollowType();

}
