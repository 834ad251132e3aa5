/*
 * Base for navigation adapters built on a sectioned list. It backs the list with a NavigationList
 * and adds an optional header row. It creates header and section view holders, and wraps each
 * section's raw objects as NavigationItem rows. Subclasses handle other row types and fall back
 * here.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.navigation.NavigationItem.Type;
import com.brivivel.android.app.adapters.sections.AbstractSection;
import com.brivivel.android.app.adapters.sections.AbstractSectionedListAdapter;
import com.brivivel.android.app.adapters.sections.SectionedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractNavigationAdapter extends AbstractSectionedListAdapter<NavigationItem.Type, AbstractNavigationViewHolder> {

    private final View headerView;

    @Override
    protected SectionedList getSectionedList() {
        return getNavigationList();
    }

    public AbstractNavigationAdapter(View headerView) {
        super(new NavigationList());

        this.headerView = headerView;
        if (headerView != null) {
            // The header row has no value and section id -1. It is added only when there is a view
            // to show.
            getNavigationList().addHeader(new NavigationItem(null, Type.HEADER, -1));
        }
    }

    @Override
    public AbstractNavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is used as an ordinal of Type. HEADER reuses the single view given to the
        // constructor, and any other unhandled type throws.
        switch (Type.values()[viewType]) {
            case HEADER:
                return new HeaderViewHolder(headerView);
            case SECTION:
                return new SectionViewHolder(inflater.inflate(R.layout.adapter_item_navigation_section, parent, false));
            default: throw new IllegalArgumentException("Unknown view type");
        }
    }

    @Override
    protected List<NavigationItem> createSectionItems(AbstractSection<Type> section, Collection items) {
        List<NavigationItem> navigationItems = new ArrayList<>(items.size());
        for (Object obj : items) {
            // Each item takes its type from the section's content type and its id from the
            // section, so the section must be a NavigationSection or the cast fails.
            navigationItems.add(new NavigationItem(obj, ((NavigationSection) section).getContentType(), section.getId()));
        }

        return navigationItems;
    }

    protected NavigationList getNavigationList() {
        return (NavigationList) super.getSectionedList();
    }
}
