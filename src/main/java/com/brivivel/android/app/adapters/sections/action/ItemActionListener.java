/*
 * Callback that attaches an action to a holder for a given item.
 */
package com.brivivel.android.app.adapters.sections.action;

public interface ItemActionListener<H, T> {
    void addAction(H holder, T item);
}
