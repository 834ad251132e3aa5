/*
 * Base delegate for card rows that matches one fixed adapter position. Callers can attach
 * ClickDelegate objects, and each of them is bound to every holder this delegate binds, in
 * registration order.
 */
package com.brivivel.android.app.adapters.delegates;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCardDelegate<T> extends AdapterDelegate<T> {

    private final int type;

    public int getType() {
        return type;
    }

    private final List<ClickDelegate> listeners;

    protected AbstractCardDelegate(int type) {
        this.type = type;
        listeners = new ArrayList<>();
    }

    @Override
    protected boolean isForViewType(@NonNull T item, int position) {
        return position == type;
    }

    public void registerClickListener(ClickDelegate clickDelegate) {
        listeners.add(clickDelegate);
    }

    public void removeClickListener(ClickDelegate clickDelegate) {
        // unbind runs even when the listener was never registered, because removal from the list
        // comes after it.
        clickDelegate.unbind();
        listeners.remove(clickDelegate);
    }

    @Override
    protected void onBindViewHolder(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        for (ClickDelegate listener : listeners) {
            listener.bind(holder, item);
        }
    }

    public interface ClickDelegate<V extends RecyclerView.ViewHolder, T> {
        void bind(V holder, T item);
        void unbind();
        int type();
    }
}
