/*
 * Lists exhibitors in a sectioned RecyclerView, where every item row is created and bound by one
 * ExhibitorDelegate through an AdapterDelegatesManager. BaseSectionedItemAdapter owns the items
 * list and the section data, and this class only supplies item view holders. It also acts as a
 * fast-scroll section title provider by taking the first letter of each row's section name. The
 * delegate gets a reference to this adapter, and click listeners are routed through it.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.ExhibitorDelegate;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.List;

import rx.functions.Action1;

public class ExhibitorsAdapter extends BaseSectionedItemAdapter<Exhibitor> implements SectionTitleProvider {

    private final ExhibitorDelegate delegate;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    /**
     * Defaults bookmarks to true.
     */
    public ExhibitorsAdapter(Context context, FollowBookmarkController followBookmarkController) {
        this(context, followBookmarkController, true);
    }

    /**
     * Sets the items only after the three-argument constructor has built the delegate and manager.
     */
    public ExhibitorsAdapter(Context context, FollowBookmarkController followBookmarkController, List<Exhibitor> items, boolean bookmarks) {
        this(context, followBookmarkController, bookmarks);
        setItems(items);
    }

    public ExhibitorsAdapter(Context context, FollowBookmarkController followBookmarkController, boolean bookmarks) {
        super(context);
        // Passes this adapter into the delegate, and the bookmarks flag is fixed here for the
        // adapter's lifetime.
        delegate = ExhibitorDelegate.create(context, followBookmarkController, this, bookmarks);

        // The same delegate is both the registered and the fallback delegate, so an item the
        // delegate does not claim is still handled by it and does not cause an error.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(delegate)
                .setFallbackDelegate(delegate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Always asks for view type 0, which the manager gives to the first delegate added, so
        // every item row gets an exhibitor holder.
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Forwards payloads so the delegate can apply a partial update instead of a full rebind.
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public String getSectionTitle(int position) {
        // Returns the first character of the position's section name, so a section named "Berlin"
        // shows "B". It returns null when there are no sections or the position maps to a negative
        // section index.
        if (getSections() != null && getSectionForPosition(position) >= 0) {
            return getSections()[getSectionForPosition(position)].substring(0, 1);
        } else {
            return null;
        }
    }

    @Override
    public void setOnItemClickListener(Action1<Exhibitor> listener) {
        delegate.setClickListener(listener);
        // Forces every row to rebind after the listener changes.
        notifyDataSetChanged();
    }

}
