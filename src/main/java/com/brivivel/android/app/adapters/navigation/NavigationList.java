/*
 * Sectioned list of navigation items backed by a new ArrayList, where headers go in front.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.SectionedList;

import java.util.ArrayList;

class NavigationList extends SectionedList<NavigationItem.Type> {

    NavigationList() {
        super(new ArrayList<>());
    }

    void addHeader(NavigationItem header) {
        // The header goes at index 0, ahead of every existing row.
        getItems().add(0, header);
    }

    @Override
    public NavigationItem get(int position) {
        // Throws ClassCastException if the stored entry is not a NavigationItem.
        return (NavigationItem) super.get(position);
    }
}
