/*
 * Binds announcement notifications. After the base read-state handling, it shows the entry text
 * with clickable links, a fixed notification icon in place of an avatar, no small icon, and the
 * relative time of the timestamp.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.notifications.Announcement;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.TimeUtils;

public class AnnouncementDelegate extends AbstractNotificationDelegate<Announcement> {
    public AnnouncementDelegate() {
        super(Announcement.class);
    }

    @Override
    protected void bindNotification(NotificationViewHolder viewHolder, Announcement notification, int adapterPosition) {
        super.bindNotification(viewHolder, notification, adapterPosition);

        LinkClickMovementMethod.setTextViewLinkClickable(viewHolder.text);
        viewHolder.text.setText(notification.entry().text());
        // GONE, so the small icon takes no space in announcement rows.
        viewHolder.smallIcon.setVisibility( View.GONE);
        viewHolder.mainIcon.setImageResource(R.drawable.ic_notification);

        final long timeStamp = notification.getTimeStamp().getTime();
        viewHolder.time.setText(TimeUtils.getRelativeTimeSpanString(timeStamp, viewHolder.itemView.getContext()));

    }


}
