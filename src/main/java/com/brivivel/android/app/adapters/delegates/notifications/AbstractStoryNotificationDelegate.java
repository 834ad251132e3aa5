/*
 * Shared row binding for story notifications. After the base sets the read state, it builds the
 * text from a string resource chosen by the subclass and by whether the story targets a post, and
 * inserts the actor name in a medium font. It then loads the actor avatar and shows the subclass's
 * small icon and the relative time. Subclasses supply only the two resource ids, and
 * bindNotification is final, so all of the row layout stays here.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.TimeUtils;

import java.util.Date;

public abstract class AbstractStoryNotificationDelegate<T extends AbstractStory> extends AbstractNotificationDelegate<T> {


    private final AvatarLoader.Cache mAvatarCache = new AvatarLoader.Cache();

    public void setLastRead(Date lastReadDate) {
        super.setLastRead(lastReadDate);
    }

    AbstractStoryNotificationDelegate(Class type) {
        super(type);
    }


    @Override
    protected final void bindNotification(NotificationViewHolder viewHolder, T notification, int adapterPosition) {
        super.bindNotification(viewHolder, notification, adapterPosition);
        final Context context = viewHolder.itemView.getContext();
        final String actorName = notification.entry().actor().badge().attrs().name();
        final String storyString = context.getString(getActionTextRes(isForPost(notification)));
        SpannableStringBuilder ssbStory = new SpannableStringBuilder(storyString);
        // A null actor name becomes an empty string, so the replace still runs and the span covers
        // zero characters.
        SpannableStringBuilder ssbName = new SpannableStringBuilder(actorName != null ? actorName : "");

        ssbName.setSpan(new TypefaceSpan("sans-serif-medium"), 0, ssbName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The %s placeholder in the resource text is swapped for the styled name with its span
        // kept, which String.format would not preserve.
        CharSequence result = TextUtils.replace(ssbStory, new String[] {"%s"}, new CharSequence[] {ssbName});

        viewHolder.text.setText(result);

        AvatarLoader.with(context)
                .forItem(notification.entry().actor().badge())
                .resize(viewHolder.dAvatarSize)
                .placeholderCache(mAvatarCache, viewHolder)
                .into(viewHolder.mainIcon);
        // Set VISIBLE explicitly so that every row of this type shows the badge icon whatever
        // state the view had before.
        viewHolder.smallIcon.setImageResource(getSmallIconRes());
        viewHolder.smallIcon.setVisibility(View.VISIBLE);

        final long timeStamp = notification.getTimeStamp().getTime();
        viewHolder.time.setText(TimeUtils.getRelativeTimeSpanString(timeStamp, viewHolder.itemView.getContext()));

    }

    /**
     * instanceof is false for a null target, so any target that is not a TimeLinePostContentEntry,
     * including none, selects the non-post text.
     */
    private boolean isForPost(T notification) {
        return notification.entry().target() instanceof TimeLinePostContentEntry;
    }

    protected abstract int getSmallIconRes();

    protected abstract int getActionTextRes(boolean forPost);
}
