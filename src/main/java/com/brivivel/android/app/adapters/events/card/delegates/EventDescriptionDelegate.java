/*
 * Delegate for the event description row: it inflates the description layout and binds the Event
 * to an EventDescriptionViewHolder. It registers under EventContentAdapter.TYPE_DESCRIPTION, the
 * type that setEvent uses for its first row.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.events.card.EventContentAdapter;
import com.brivivel.android.app.model.events.Event;

import java.util.List;

public class EventDescriptionDelegate extends AbstractCardDelegate<Event> {

    public EventDescriptionDelegate() {
        // The type is fixed here, not passed in like the other delegates, so it always matches the
        // description row that setEvent adds.
        super(EventContentAdapter.TYPE_DESCRIPTION);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EventDescriptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_event_description, parent, false));
    }

    @Override
    protected void onBindViewHolder(Event item, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // The base bind runs first, then the holder fills its views from the event.
        super.onBindViewHolder(item, position, viewHolder, payloads);
        ((EventDescriptionViewHolder) viewHolder).onBindData(item);
    }
}
