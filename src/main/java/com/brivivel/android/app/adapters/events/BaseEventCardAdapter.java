/*
 * Binds event cards for the see-all list adapters. onBindItemViewHolder casts each holder to
 * EventCardViewHolder, and bindEventCard fills in the name, the date span and the click handler.
 * It then hands off to bindCard so each subclass can add its own views. Items come in through
 * setEvents and are read back as Event by position.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.BaseSeeAllAdapter;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

import rx.functions.Action1;

public abstract class BaseEventCardAdapter extends BaseSeeAllAdapter {
    /**
     * Read when the card is clicked, not when it is bound, so an action set after binding still
     * fires; while null, clicks do nothing.
     */
    private Action1<Event> eventCardAction;

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventCardViewHolder vh = (EventCardViewHolder) holder;
        bindEventCard(vh, position);
    }

    BaseEventCardAdapter(Context context) {
        super(context);
    }

    protected void bindEventCard(EventCardViewHolder holder, int position) {
        EventCard card = getEvent(position).card();

        holder.eventCardName.setText(card.name());

        String dateSpan = TimeUtils.getShortDateSpan(context, card.startDate(), card.endDate(), true);
        Utils.setValueOrHide(dateSpan, holder.eventCardDate);

        holder.itemView.setOnClickListener((view) -> {
            if (eventCardAction != null) {
                eventCardAction.call(getEvent(position));
            }
        });

        bindCard(holder, position);
    }

    /**
     * Called last in bindEventCard, after the shared name, date and click handler are set.
     */
    abstract void bindCard(EventCardViewHolder holder, int position);

    Event getEvent(int pos) {
        return (Event) getItem(pos);
    }

    public void setEvents(List<Event> events) {
        swap(events);
    }

    public void setEventCardAction(Action1<Event> eventCardAction) {
        this.eventCardAction = eventCardAction;
    }
}
