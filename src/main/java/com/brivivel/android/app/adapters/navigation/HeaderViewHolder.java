/*
 * Navigation header holder with untyped data and no behaviour of its own.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

class HeaderViewHolder extends AbstractNavigationViewHolder<Object> {

    HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
