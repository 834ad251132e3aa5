/*
 * Shows a flat list of events through a single EventCardDelegate held by an
 * AdapterDelegatesManager, which picks view types, creates holders and binds them. setEvents
 * copies the list and refreshes every row, and the showClose flag reaches the delegate as the bind
 * payload. Click and close actions are registered on the delegate, which reports a position that
 * is turned back into an Event here. Stable ids come from an IdGenerator keyed by the event.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.delegates.EventCardDelegate;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.IdGenerator;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private final EventCardDelegate eventCardDelegate;
    private boolean showClose;

    private List<Object> events = Collections.emptyList();
    private final IdGenerator<Event> itemIdGenerator;

    public EventsAdapter(Context context) {
        // Must be set before the adapter is attached; getItemId then supplies an id per event so
        // RecyclerView can keep item identity across notifyDataSetChanged.
        setHasStableIds(true);

        this.itemIdGenerator = new IdGenerator<>();

        // The lambdas tell the delegate which items it handles, where each card comes from and
        // whether the event is suggested.
        this.eventCardDelegate = new EventCardDelegate(context, true, (items, pos) -> items.get(pos) instanceof Event, (items, pos) -> ((Event) items.get(pos)).card(), (items, pos) -> ((Event) items.get(pos)).suggested());

        this.delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(eventCardDelegate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // showClose is wrapped as a one-element payload list so the delegate can read it on every
        // bind.
        delegatesManager.onBindViewHolder(events, position, holder, Collections.singletonList(showClose));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegatesManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegatesManager.onViewDetachedFromWindow(holder);
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        notifyDataSetChanged();
    }

    public void setEvents(List<Event> events) {
        // Copied so later changes to the caller's list do not reach the adapter without a notify.
        this.events = new ArrayList<>(events);
        notifyDataSetChanged();
    }

    public void setEventClickAction(Action1<Event> clickAction) {
        if (clickAction == null) {
            eventCardDelegate.setClickListener(null);
        } else {
            eventCardDelegate.setClickListener(position -> clickAction.call(getItem(position)));
        }

        notifyDataSetChanged();
    }

    public void setEventCloseAction(Action1<Event> eventCloseAction) {
        eventCardDelegate.setCheckoutClickListener(position -> {
            Event event = (Event) events.get(position);
            eventCloseAction.call(event);
        });
    }

    public Event getItem(int pos) {
        // Positions past the end give null rather than throwing.
        if (pos < events.size()) {
            return (Event) events.get(pos);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        final Event event = getItem(position);
        return itemIdGenerator.getId(event);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(events, position);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
