/*
 * Click handling that attaches its action only to event items, using the event holder's checkout
 * view as the item view.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

public class EventCheckoutListener extends ItemClickListenerImpl<AbstractNavigationViewHolder, NavigationItem> {

    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem item) {
        // Other item types get no action at all.
        if (item.getType() == NavigationItem.Type.EVENT) {
            super.addAction(holder, item);
        }
    }

    @Override
    protected View getItemView(AbstractNavigationViewHolder holder) {
        // Throws ClassCastException for any holder that is not an EventViewHolder.
        return ((EventViewHolder) holder).checkoutView;
    }
}
