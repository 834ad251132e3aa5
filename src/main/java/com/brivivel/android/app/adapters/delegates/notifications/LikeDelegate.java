/*
 * Like notifications: supplies the like badge icon and the post or photo wording to the shared
 * story row binding, choosing the post text when the liked target is a post.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.LikeStory;

public class LikeDelegate extends AbstractStoryNotificationDelegate<LikeStory> {
    public LikeDelegate() {
        super(LikeStory.class);
    }

    @Override
    protected int getSmallIconRes() {
        return R.drawable.ic_notification_like;
    }

    @Override
    protected int getActionTextRes(boolean forPost) {
        return forPost ? R.string.s_liked_your_post : R.string.s_liked_your_photo;
    }
}
