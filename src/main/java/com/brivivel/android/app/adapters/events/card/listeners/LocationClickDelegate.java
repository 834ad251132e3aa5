/*
 * Makes the frame with id clickable_frame in an event description card call a location handler
 * given at construction. The handler receives no event data, and the delegate reports type 1.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.events.card.delegates.EventDescriptionViewHolder;
import com.brivivel.android.app.model.events.Event;

import rx.functions.Action0;

public class LocationClickDelegate implements AbstractCardDelegate.ClickDelegate<EventDescriptionViewHolder, Event> {

    private final Action0 locationClickHandler;

    public LocationClickDelegate(Action0 locationClickHandler) {
        this.locationClickHandler = locationClickHandler;
    }

    @Override
    public void bind(EventDescriptionViewHolder viewHolder, Event data) {
        // The search covers the whole item view, and unlike the organizer delegate there is no
        // null check here, so the layout must contain this frame when bind runs.
        View view = viewHolder.itemView.findViewById(R.id.clickable_frame);
        view.setOnClickListener(v -> locationClickHandler.call());
    }

    @Override
    public int type() {
        return 1;
    }

    @Override
    public void unbind() {
    }
}
