/*
 * Shows the about sections in a RecyclerView by passing view creation and binding to an
 * AdapterDelegatesManager that holds one AboutSectionDelegate. The list comes from the
 * ListRecyclerViewAdapter base, and row clicks are forwarded to that delegate.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.adapters.delegates.AboutSectionDelegate;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.List;

import rx.functions.Action1;

public class AboutAdapter extends ListRecyclerViewAdapter<AboutSection, RecyclerView.ViewHolder> {

    private final AboutSectionDelegate aboutSectionDelegate;
    private final AdapterDelegatesManager adapterDelegatesManager;

    /**
     * Builds the delegate and registers it with the manager before any items exist. The manager is
     * declared without a type argument, so its calls are unchecked.
     */
    public AboutAdapter(Context context) {
        super();
        this.aboutSectionDelegate = new AboutSectionDelegate(context);
        this.adapterDelegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(aboutSectionDelegate);
    }

    /**
     * Chains to the other constructor first so the delegate and manager exist before swap fills
     * the list.
     */
    public AboutAdapter(Context context, List<AboutSection> items) {
        this(context);
        swap(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from the manager's own numbering; with one delegate added, that is
        // the type it gave that delegate.
        return adapterDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds against the base class's current list, so position must index into getItems().
        adapterDelegatesManager.onBindViewHolder(getItems(), position, holder);
    }

    /**
     * Only hands the listener to the delegate and requests no rebind.
     */
    public void setOnClicklListener(Action1<AboutSection> onClicklListener) {
        aboutSectionDelegate.setClickListener(onClicklListener);
    }

}
