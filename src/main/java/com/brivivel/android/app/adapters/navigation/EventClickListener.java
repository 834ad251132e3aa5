package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

/**
 * Click on an event of the navigation menu.
 */
public class EventClickListener extends ItemClickListenerImpl<AbstractNavigationViewHolder, NavigationItem> {

    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem item) {
        if (item.getType() == NavigationItem.Type.EVENT) {
            super.addAction(holder, item);
        }
    }
}
