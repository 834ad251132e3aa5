package com.brivivel.android.app.adapters.navigation;

import android.view.View;

/**
 * Holds the header of the navigation menu.
 */
class HeaderViewHolder extends AbstractNavigationViewHolder<Object> {

    HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
