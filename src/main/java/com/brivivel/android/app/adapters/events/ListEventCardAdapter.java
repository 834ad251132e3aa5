/*
 * Shows events in the sectioned list through one EventCardDelegate that is both its registered and
 * its fallback delegate, so every item is drawn as an event card. Item holders are created and
 * bound through the delegate manager using the inherited items list. Item clicks and checkout
 * clicks arrive as positions and are turned back into events with getItem.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.BaseEventCardDelegate;
import com.brivivel.android.app.adapters.delegates.EventCardDelegate;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.List;

import rx.functions.Action1;

public class ListEventCardAdapter extends BaseSectionedItemAdapter<Event> {

    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private final BaseEventCardDelegate delegateEventCard;

    public ListEventCardAdapter(Context context, boolean showCheckout) {
        super(context);

        // showCheckout is handed to the delegate; the two helpers tell it which items are events
        // and how to get their card.
        this.delegateEventCard = new EventCardDelegate(context, showCheckout, (items, pos) -> typeCheck(items, pos), (items, pos) -> cardExtractor(items, pos));
        this.delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegateEventCard)
                .setFallbackDelegate(delegateEventCard);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // 0 is passed because every item is a card; the fallback delegate covers the type in any
        // case.
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    public void setCheckoutAction(Action1<Event> action) {
        this.delegateEventCard.setCheckoutClickListener(position -> action.call(getItem(position)));
    }

    @Override
    public void setOnItemClickListener(Action1<Event> clickListener) {
        this.delegateEventCard.setClickListener(position -> clickListener.call(getItem(position)));
    }

    private static boolean typeCheck(List<Object> items, int pos) {
        return items.get(pos) instanceof Event;
    }

    private static EventCard cardExtractor(List<Object> items, int pos) {
        return ((Event) items.get(pos)).card();
    }
}
