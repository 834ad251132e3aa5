/*
 * Shows places grouped under their group names in a sectioned RecyclerView, with every place row
 * created and bound by one PlaceDelegate through an AdapterDelegatesManager. setPlacesGroups
 * flattens the groups into the shared items list of BaseSectionedItemAdapter, putting each group's
 * name as a String ahead of its Place objects.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.PlaceDelegate;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.List;

import rx.functions.Action1;

public class PlacesAdapter extends BaseSectionedItemAdapter<Place> {

    private final PlaceDelegate placeDelegate;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    public PlacesAdapter(Context context, FollowBookmarkController followBookmarkController, boolean bookmarks) {
        super(context);
        // The delegate keeps a reference to this adapter, and the bookmarks flag is fixed at
        // construction.
        placeDelegate = PlaceDelegate.create(context, followBookmarkController, this, bookmarks);

        // Registering the delegate as the fallback too means any item it does not claim is still
        // handled by it.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(placeDelegate)
                .setFallbackDelegate(placeDelegate);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // View type 0 is the type the manager gave its first and only delegate.
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void setOnItemClickListener(Action1<Place> listener) {
        placeDelegate.setClickListener(listener);
        // Rebinds all rows after the listener changes.
        notifyDataSetChanged();
    }

    public void setPlacesGroups(List<Pair<Group, List<Place>>> placesGroups) {
        // Replaces the whole list rather than appending. For example, groups A with [p1, p2] and B
        // with [] become ["A", p1, p2, "B"]: a group with no places still adds its name.
        items.clear();
        // each group name is followed by the places it contains
        for (Pair<Group, List<Place>> pair : placesGroups) {
            items.add(pair.first.name());
            for (Place place : pair.second) {
                items.add(place);
            }
        }
        // A full refresh is used because the list is rebuilt from scratch.
        notifyDataSetChanged();
    }

}
