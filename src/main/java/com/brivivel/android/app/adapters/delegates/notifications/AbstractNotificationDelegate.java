/*
 * Base for notification rows. It inflates the shared notification layout and marks a row as unread
 * when its timestamp is after the last-read date. bindItem forwards to bindNotification, which
 * subclasses override and extend after calling super, so the read state is always set first. The
 * holder binds its own views with ButterKnife in its constructor.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.BaseGuideDelegate;
import com.brivivel.android.app.model.notifications.Notification;

import java.util.Date;

abstract class AbstractNotificationDelegate<T extends Notification> extends BaseGuideDelegate<T, AbstractNotificationDelegate.NotificationViewHolder> {
    /**
     * The epoch, so until setLastRead is called every notification dated after 1970 counts as
     * unread.
     */
    private Date lastReadDate = new Date(0);

    AbstractNotificationDelegate(Class type) {
        super(type);
    }

    public void setLastRead(Date lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NotificationViewHolder(inflater.inflate(R.layout.adapter_item_notification, parent, false));
    }

    protected void bindNotification(NotificationViewHolder viewHolder, T notification, int adapterPosition) {
        // A negative compareTo means lastReadDate is strictly earlier than the timestamp; a
        // notification stamped exactly at the last-read time counts as read.
        if (lastReadDate.compareTo(notification.getTimeStamp()) < 0) {
            viewHolder.readMark.setVisibility(View.VISIBLE);
            // Bold is added on top of the current typeface, while the read branch resets to
            // Typeface.DEFAULT, so a recycled row does not stay bold.
            viewHolder.text.setTypeface(viewHolder.text.getTypeface(), Typeface.BOLD);
        } else {
            // INVISIBLE keeps the marker's space, so the text does not shift between read and
            // unread rows.
            viewHolder.readMark.setVisibility(View.INVISIBLE);
            viewHolder.text.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected void bindItem(NotificationViewHolder viewHolder, T notification, int adapterPosition) {
        bindNotification( viewHolder, notification, adapterPosition);
    }


    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_icon) ImageView mainIcon;
        @BindView(R.id.small_icon) ImageView smallIcon;

        @BindView(R.id.new_notification) View readMark;
        @BindView(R.id.text) TextView text;
        @BindView(R.id.time_text_view) TextView time;

        @BindDimen(R.dimen.notification_center_avatar_size) int dAvatarSize;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
