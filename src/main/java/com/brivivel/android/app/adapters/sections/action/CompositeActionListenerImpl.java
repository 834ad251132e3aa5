/*
 * Fans a single addAction call out to several listeners.
 */
package com.brivivel.android.app.adapters.sections.action;

import java.util.Arrays;
import java.util.List;

public class CompositeActionListenerImpl<H, T> implements ItemActionListener<H, T> {

    private final List<ItemActionListener<H, T>> listeners;

    @SafeVarargs
    public CompositeActionListenerImpl(ItemActionListener<H, T>... listeners) {
        // Fixed-size list over the varargs array. Listeners run in the order given, a duplicate
        // runs twice, and with none addAction does nothing.
        this.listeners = Arrays.asList(listeners);
    }

    @Override
    public void addAction(H holder, T item) {
        for (ItemActionListener<H, T> listener : listeners) {
            listener.addAction(holder, item);
        }
    }
}
