/*
 * RecyclerView adapter that keeps a list of view-type and data pairs and hands creation and
 * binding to card delegates chosen by type. getItemViewType reports the stored type, and the
 * delegates manager uses it to pick the delegate registered under that type. Subclasses register
 * delegates with addDelegate, then fill the list with addItem and clearItems. Neither method
 * notifies the RecyclerView, so the subclass must call a notify method after changing items.
 */
package com.brivivel.android.app.adapters.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

public class BaseCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CardItem> items = new ArrayList<>();
    private final AdapterDelegatesManager<Object> delegatesManager = new AdapterDelegatesManager<>();

    protected BaseCardAdapter() {
    }

    protected void addDelegate(AbstractCardDelegate delegate) {
        // Registered under the delegate's own type, so the type given to addItem must match one of
        // these for the row to be handled.
        delegatesManager.addDelegate(delegate.getType(), delegate);
    }

    protected void addItem(int type, Object item) {
        items.add(new CardItem(type, item));
    }

    protected void clearItems() {
        items.clear();
    }


    public void registerClickDelegate(AbstractCardDelegate.ClickDelegate delegate) {
        // The delegate is found by the type the click delegate reports; if none is registered for
        // that type, the call does nothing.
        AbstractCardDelegate<Object> d2 = (AbstractCardDelegate) delegatesManager.getDelegateForViewType(delegate.type());
        if (d2 != null) {
            d2.registerClickListener(delegate);
        }
    }


    public void removeClickDelegate(AbstractCardDelegate.ClickDelegate delegate) {
        AbstractCardDelegate<Object> d2 = (AbstractCardDelegate) delegatesManager.getDelegateForViewType(delegate.type());
        if (d2 != null) {
            d2.removeClickListener(delegate);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardItem item = items.get(position);
        // Only the data goes to the delegates; the view type stays inside CardItem.
        delegatesManager.onBindViewHolder(item.data, position, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        CardItem item = items.get(position);
        delegatesManager.onBindViewHolder(item.data, position, holder, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Pairs each row's data with the view type chosen when it was added.
     */
    private static class CardItem {
        private final int viewType;
        private final Object data;

        CardItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }
    }
}
