package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.SectionedList;

import java.util.ArrayList;

/**
 * Items of the navigation menu: an optional header, then the sections.
 */
class NavigationList extends SectionedList<NavigationItem.Type> {

    NavigationList() {
        super(new ArrayList<>());
    }

    void addHeader(NavigationItem header) {
        getItems().add(0, header);
    }

    @Override
    public NavigationItem get(int position) {
        return (NavigationItem) super.get(position);
    }
}
