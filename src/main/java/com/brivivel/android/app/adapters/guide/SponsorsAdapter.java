/*
 * Lists sponsors in a sectioned RecyclerView through one SponsorDelegate wrapped in an
 * AdapterDelegatesManager. The items and section data live in BaseSectionedItemAdapter, and this
 * class creates and binds item rows and gives the fast scroller a one-letter section title.
 * Display options and click handling are passed on to the delegate.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.SponsorDelegate;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class SponsorsAdapter extends BaseSectionedItemAdapter<Sponsor> implements SectionTitleProvider {

    private final SponsorDelegate delegate;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    public SponsorsAdapter(Context context, FollowBookmarkController followBookmarkController) {
        // Starts with an empty list and bookmarks enabled.
        this(context, followBookmarkController, Collections.<Sponsor>emptyList(), true);
    }

    public SponsorsAdapter(Context context, FollowBookmarkController followBookmarkController, List<Sponsor> items, boolean bookmarks) {
        super(context);
        // The delegate receives this adapter and the bookmarks flag, which cannot change later.
        delegate = SponsorDelegate.create(context, followBookmarkController, this, bookmarks);

        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegate)
                .setFallbackDelegate(delegate);
        // Items are set last, after the delegate and manager exist.
        setItems(items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // View type 0 maps to the single delegate the manager registered first.
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Forwards payloads so the delegate can update part of a row.
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public String getSectionTitle(int position) {
        // Returns the first character of the section name, for example "G" for "Gold". It returns
        // null when there are no sections or the position has no section.
        if (getSections() != null && getSectionForPosition(position) >= 0) {
            return getSections()[getSectionForPosition(position)].substring(0, 1);
        } else {
            return null;
        }
    }

    public void setShowLevel(boolean showLevel) {
        // Passes the flag straight to the delegate and requests no rebind here.
        delegate.setShowLevel(showLevel);
    }

    @Override
    public void setOnItemClickListener(Action1<Sponsor> listener) {
        // Forwards the listener without notifying the adapter.
        delegate.setClickListener(listener);
    }

}
