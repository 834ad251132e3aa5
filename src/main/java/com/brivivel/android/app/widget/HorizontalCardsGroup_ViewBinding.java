/*
 * Binds the card group's margin field by reading the dimension as whole pixels and assigning it
 * directly, after the base binding's constructor has run.
 */
package com.brivivel.android.app.widget;

import android.view.View;

import com.brivivel.android.app.R;

public class HorizontalCardsGroup_ViewBinding extends BaseHorizontalItemsGroup_ViewBinding {

    public HorizontalCardsGroup_ViewBinding(HorizontalCardsGroup target) {
        // Uses the group itself as the view its resources are read from.
        this(target, target);
    }

    public HorizontalCardsGroup_ViewBinding(HorizontalCardsGroup target, View source) {
        super(target, source);
        target.eventsMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.margin_tiny);
    }

}
