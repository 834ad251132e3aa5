/*
 * Mention notifications: supplies the mention badge icon and the post or photo wording to the
 * shared story row binding, picking the post text when the story targets a post.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.MentionStory;

public class MentionDelegate extends AbstractStoryNotificationDelegate<MentionStory> {
    public MentionDelegate() {
        super(MentionStory.class);
    }

    @Override
    protected int getSmallIconRes() {
        return R.drawable.ic_notification_mention;
    }

    @Override
    protected int getActionTextRes(boolean forPost) {
        return forPost ? R.string.s_mentioned_you_in_post : R.string.s_mentioned_you_in_photo;
    }
}
