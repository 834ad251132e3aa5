/*
 * Marks a Bookmarkable item that also reports its follow type.
 */
package com.brivivel.android.app.data;

import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;

public interface Followable extends Bookmarkable {

    FollowAttrs.FollowType getFollowType();

}
