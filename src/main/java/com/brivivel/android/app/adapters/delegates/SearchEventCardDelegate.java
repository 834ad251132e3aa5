/*
 * Shows an event card inside a search-result decorator layout by building the holder itself. The
 * decorator is inflated first, the card is inflated against it and added as its child, and the
 * decorator becomes the holder's root view. All other binding comes from BaseEventCardDelegate.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.EventCard;

import java.util.List;

import rx.functions.Func2;

/**
 * Delegate that shows an {@link EventCard} wrapped in the search item decorator.
 * @see BaseEventCardDelegate
 */
public class SearchEventCardDelegate extends BaseEventCardDelegate {

    public SearchEventCardDelegate(Context context,
                                   Func2<List<Object>, Integer, Boolean> itemIsEventCondition,
                                   Func2<List<Object>, Integer, EventCard> itemToEventCardMapper) {
        // The two functions go to the base class in swapped order, mapper before condition. The
        // last argument is a function that returns false for every item and position.
        super(context, false, itemToEventCardMapper, itemIsEventCondition, (items, position) -> false);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Both view-holder entry points lead to the same decorated construction.
        return createViewHolder(parent);
    }

    @Override
    protected EventViewHolder createViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewGroup decoratedView = (ViewGroup) inflater.inflate(R.layout
                .adapter_item_search_item_decorator, parent, false);

        // Inflating against decoratedView with attachToRoot false gives the card layout params of
        // the decorator's type; addView then attaches it.
        View view = inflater.inflate(R.layout.adapter_item_event_card, decoratedView, false);
        // The card root's own background is removed, so inside the decorator the card draws none
        // of its own.
        view.setBackground(null);
        decoratedView.addView(view);
        return new EventViewHolder(decoratedView);
    }
}
