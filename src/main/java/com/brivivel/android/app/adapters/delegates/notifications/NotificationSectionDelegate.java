/*
 * Renders a header row for a group of notifications, given as a NotificationContainer, showing the
 * event name, the event icon and a clear button. The icon is loaded with Picasso and falls back to
 * the container's stub icon while loading or when the load fails. A listener set through
 * setClickListener receives the container when the clear button is tapped. The holder styles the
 * icon background once, at creation, rather than on each bind.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.BaseGuideDelegate;
import com.brivivel.android.app.mvp.notifications.NotificationContainer;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import rx.functions.Action1;

public class NotificationSectionDelegate extends BaseGuideDelegate<NotificationContainer, NotificationSectionDelegate.HeaderViewHolder> {

    /**
     * Null until setClickListener is called; it is read at bind time, so only rows bound after it
     * is set get a handler.
     */
    private Action1<NotificationContainer> clickListener;

    public NotificationSectionDelegate() {
        super(NotificationContainer.class);
    }

    @Override
    public BaseGuideDelegate<NotificationContainer, HeaderViewHolder> setClickListener(Action1<NotificationContainer> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HeaderViewHolder(inflater.inflate(R.layout.event_notification_header, parent, false));
    }

    @Override
    public void bindItem(HeaderViewHolder viewHolder, NotificationContainer notification, int adapterPosition) {
        viewHolder.name.setText(notification.getEventName());
        final String icon = Utils.nullSafe(() -> Utils.nullIfEmptyString(notification.getEventIcon()));
        // The stub icon serves as both the placeholder and the error image; fit() scales the image
        // to the view's measured bounds.
        Picasso.with(viewHolder.itemView.getContext())
                .load(icon)
                .placeholder(notification.getStubIcon())
                .error(notification.getStubIcon())
                .fit()
                .into(viewHolder.icon);

        // With no listener, the button's existing click handler is left unchanged.
        if (clickListener != null) {
            viewHolder.clearButton.setOnClickListener(view -> clickListener.call(notification));
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) RoundedImageView icon;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.clear_button) TextView clearButton;

        public HeaderViewHolder(View notification) {
            super(notification);
            ButterKnife.bind(this, notification);
            // mutateBackground lets RoundedImageView round the background as well, so the white
            // fill follows the rounded shape.
            icon.mutateBackground(true);
            icon.setBackgroundColor(Color.WHITE);
        }
    }
}
