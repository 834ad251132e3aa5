/*
 * Binds compact event cards that add an icon, plus a marker for suggested events, to the shared
 * name and date. bindCard shows the marker only for suggested events and loads the card icon into
 * the icon view with Picasso.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class SimpleEventCardAdapter extends BaseEventCardAdapter {


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createSimpleViewHolder(parent);
    }

    public SimpleEventCardAdapter(Context context) {
        super(context);
    }

    protected EventCardViewHolder createSimpleViewHolder(ViewGroup parent) {
        return new SimpleEventViewHolder(inflater.inflate(R.layout.adapter_item_event_card_simple, parent, false));
    }

    @Override
    void bindCard(EventCardViewHolder holder, int position) {
        // Other holder types get only the shared fields set by bindEventCard.
        if (holder instanceof SimpleEventViewHolder) {

            Event event = getEvent(position);
            EventCard card = event.card();
            SimpleEventViewHolder simpleViewHolder = (SimpleEventViewHolder) holder;
            // GONE, not INVISIBLE, so non-suggested cards leave no gap where the marker would be.
            simpleViewHolder.circlePitView.setVisibility(event.suggested() ? View.VISIBLE : View.GONE);

            // The same placeholder shows while loading and when loading fails, and fit scales the
            // image to the icon view's size.
            Picasso.with(context)
                    .load(Utils.nullSafe(() -> card.icon().getURL()))
                    .placeholder(R.drawable.placeholder_event)
                    .error(R.drawable.placeholder_event)
                    .fit()
                    .into(simpleViewHolder.eventCardIcon);
        }
    }

    static class SimpleEventViewHolder extends EventCardViewHolder {

        @BindView(R.id.event_card_icon)
        ImageView eventCardIcon;
        @BindView(R.id.suggested_circle_pit)
        View circlePitView;

        SimpleEventViewHolder(View itemView) {
            super(itemView);
        }
    }
}
