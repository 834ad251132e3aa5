/*
 * Builds the Intents that open screens from notifications, each carrying the app id given at
 * construction. Announcement intents open either a modal event screen holding a notifications
 * fragment or the guide screen. Story intents open a modal screen for the story's event, holding a
 * post-details fragment for the story's target entry.
 */
package com.brivivel.android.app.mvp.notifications;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;

public class NotificationIntentFactory {

    private final Context context;
    private final String appId;

    public NotificationIntentFactory(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Intent createAnnouncementIntent(boolean single) {
        if (single) {
            return ModalEventActivity.intent(context, appId, null, new NotificationsFragment());
        } else {
            final Intent baseIntent = new Intent(context, GuideActivity.class);
            // setFlags replaces any earlier flags; REORDER_TO_FRONT brings an already running
            // guide activity forward instead of stacking a new one.
            baseIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseAppActivity.putArgs(baseIntent, appId, null);
            return baseIntent;
        }
    }

    public Intent createStoryIntent(AbstractStory story) {
        final String eventId = story.getEvent();
        final AbstractTimeLineContentEntry entry = story.entry().target();
        final PostDetailsFragment fragment;
        // Post entries pass false as the second flag and any other entry type passes true; the
        // third flag is always false.
        if (entry instanceof TimeLinePostContentEntry) {
            fragment = PostDetailsFragment.newInstance(entry.id, false, false);
        } else {
            fragment = PostDetailsFragment.newInstance(entry.id, true, false);
        }
        return ModalEventActivity.intent(context, appId, eventId, fragment);
    }
}
