/*
 * Base for every timeline holder: it binds views with Butter Knife, keeps the owning adapter and
 * collects Rx subscriptions, which releaseResources clears when the adapter recycles the holder.
 * Subclasses override bindView for item data and onRelease for extra cleanup.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class TimelineViewHolder extends RecyclerView.ViewHolder {
    protected final BaseSocialContentAdapter adapter;
    private final CompositeSubscription removeOnUnbind;

    protected TimelineViewHolder(BaseSocialContentAdapter baseSocialContentAdapter, View itemView) {
        super(itemView);
        adapter = baseSocialContentAdapter;
        // Bound fields in subclasses must have no initializers, because subclass initializers run
        // after this constructor and would overwrite the bound views.
        ButterKnife.bind(this, itemView);
        removeOnUnbind = new CompositeSubscription();
    }

    /**
     * Inflated without attaching, so callers add the group wherever they need it.
     */
    protected static ViewGroup inflateItemLayout(final ViewGroup parent) {
        return (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timeline_item_layout, parent, false);
    }

    protected void bindView(TimeLineItem entry, Context context) {
    }

    // Subscriptions registered here are dropped when the holder is recycled
    protected void addSubscription(Subscription s) {
        // clear unsubscribes these but leaves the composite usable for the next bind.
        removeOnUnbind.add(s);
    }

    public BaseSocialContentAdapter getBaseSocialContentAdapter() {
        return adapter;
    }

    public SocialAdapterContainer getSocialAdapterContainer() {
        return adapter.getSocialAdapterContainer();
    }

    /**
     * Final, so the subscriptions are always cleared before the subclass hook runs.
     */
    protected final void releaseResources() {
        removeOnUnbind.clear();
        onRelease();
    }

    protected void onRelease() {
    }

}
