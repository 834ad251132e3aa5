/*
 * Gives event description cards the shared expand-on-tap description behaviour and reports
 * delegate type 1.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import com.brivivel.android.app.adapters.events.card.delegates.EventDescriptionViewHolder;
import com.brivivel.android.app.model.events.Event;

public class EventAboutClickDelegate extends BaseDescriptionClickDelegate<EventDescriptionViewHolder, Event> {
    @Override
    public int type() {
        return 1;
    }
}
