/*
 * Reply notifications: supplies the comment badge icon and the post or photo wording for a comment
 * to the shared story row binding, chosen by whether the story targets a post.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.ReplyStory;

public class ReplyDelegate extends AbstractStoryNotificationDelegate<ReplyStory> {
    public ReplyDelegate() {
        super(ReplyStory.class);
    }

    @Override
    protected int getSmallIconRes() {
        return R.drawable.ic_notification_comment;
    }

    @Override
    protected int getActionTextRes(boolean forPost) {
        return forPost ? R.string.s_commented_your_post : R.string.s_commented_your_photo;
    }
}
