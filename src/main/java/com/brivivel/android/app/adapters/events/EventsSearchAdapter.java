/*
 * Lists event search results with an optional trailing event code row, through an
 * AdapterDelegatesManager that holds a card delegate under view type EVENT and a code delegate
 * under EVENT_CODE. setEvents builds the mixed item list and hands it to the sectioned base class.
 * View type lookup, holder creation and binding are then all routed through the manager using that
 * list. Click listeners are registered on the delegates, which report a position that is mapped
 * back to an Event, or is passed straight through for the code row.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.BaseEventCardDelegate;
import com.brivivel.android.app.adapters.delegates.EventCodeDelegate;
import com.brivivel.android.app.adapters.delegates.SearchEventCardDelegate;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class EventsSearchAdapter extends BaseSectionedItemAdapter<Object> {

    /**
     * Fixed view type ids for the two delegates; the card delegate also serves as the fallback for
     * any item neither one claims.
     */
    private static final int EVENT = 0;
    private static final int EVENT_CODE = 1;

    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private final BaseEventCardDelegate delegateEventCard;
    private final EventCodeDelegate eventCodeDelegate;

    public EventsSearchAdapter(Context context) {
        super(context);

        this.delegateEventCard = new SearchEventCardDelegate(context, (items, pos) -> typeCheck(items, pos), (items, pos) -> cardExtractor(items, pos));
        this.eventCodeDelegate = new EventCodeDelegate();

        this.delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(EVENT, delegateEventCard)
                .addDelegate(EVENT_CODE, eventCodeDelegate)
                .setFallbackDelegate(delegateEventCard);
    }

    public void setEvents(List<Event> events, boolean isCodeVisible) {
        ArrayList<Object> adapterItems = new ArrayList<>(events);
        if (isCodeVisible) {
            // The code row always goes last, after every event; with three events it sits at
            // position 3.
            adapterItems.add(new EventCodeDelegate.EventCodeItem());
        }
        super.setItems(adapterItems);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    public void setOnEventClickListener(Action1<Event> listener) {
        // The cast assumes the clicked position holds an Event, which only card rows do.
        this.delegateEventCard.setClickListener(position -> listener.call((Event) getItem(position)));
    }

    public void setOnEventCodeClickListener(Action0 listener) {
        this.eventCodeDelegate.setClickListener(listener);
    }

    private static boolean typeCheck(List<Object> items, int pos) {
        return items.get(pos) instanceof Event;
    }

    private static EventCard cardExtractor(List<Object> items, int pos) {
        return ((Event) items.get(pos)).card();
    }
}
