/*
 * Navigation list entry holding data, one of four row kinds, and the id of the section it belongs
 * to.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.ItemType;
import com.brivivel.android.app.adapters.sections.SectionedItem;

public class NavigationItem extends SectionedItem<NavigationItem.Type> {

    public enum Type implements ItemType {
        HEADER, SECTION, FEATURE, EVENT;

        @Override
        public int getId() {
            // Ids follow declaration order, so reordering the constants changes them.
            return ordinal();
        }
    }

    public NavigationItem(Object data, Type type, int sectionId) {
        super(data, type, sectionId);
    }
}
