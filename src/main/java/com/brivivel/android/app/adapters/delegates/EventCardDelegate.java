/*
 * Concrete event-card delegate that inflates the standard event card layout and leaves matching
 * and binding to BaseEventCardDelegate.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.EventCard;

import java.util.List;

import rx.functions.Func2;

public class EventCardDelegate extends BaseEventCardDelegate {

    public EventCardDelegate(Context context,
                             boolean showCheckout,
                             Func2<List<Object>, Integer, Boolean> typeChecker,
                             Func2<List<Object>, Integer, EventCard> eventCardExtractor) {
        // Supplies a suggested checker that always returns false, so the suggested marker stays
        // hidden on every row. typeChecker and eventCardExtractor are taken in the reverse order
        // from the parent constructor and are swapped when passed up.
        this(context, showCheckout, typeChecker, eventCardExtractor, (i, j) -> false);
    }

    public EventCardDelegate(Context context,
                             boolean showCheckout,
                             Func2<List<Object>, Integer, Boolean> typeChecker,
                             Func2<List<Object>, Integer, EventCard> eventCardExtractor,
                             Func2<List<Object>, Integer, Boolean> suggestedChecker) {
        super(context, showCheckout, eventCardExtractor, typeChecker, suggestedChecker);
    }

    @Override
    protected EventViewHolder createViewHolder(ViewGroup parent) {
        return new EventViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_event_card, parent, false));
    }
}
