/*
 * Fixed set of navigation sections. Each gives a title string id, the row type of its content and
 * a divider flag, and its ordinal serves as both its id and the section id of the header row it
 * creates.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractSection;
import com.brivivel.android.app.adapters.sections.SectionedItem;

public enum NavigationSection implements AbstractSection<NavigationItem.Type> {
    /**
     * Only HAPPENING_NOW has a title id and a false divider flag. The three feature sections pass
     * 0 as the title and true for the divider.
     */
    HAPPENING_NOW(R.string.now, NavigationItem.Type.EVENT, false),
    BASIC_EVENT_FEATURES(0, NavigationItem.Type.FEATURE, true),
    CUSTOM_FEATURES(0, NavigationItem.Type.FEATURE, true),
    BASIC_FEATURES(0, NavigationItem.Type.FEATURE, true);

    private final int titleId;
    private final NavigationItem.Type contentType;
    private final boolean withDivider;

    NavigationSection(int titleId, NavigationItem.Type contentType, boolean withDivider) {
        this.titleId = titleId;
        this.contentType = contentType;
        this.withDivider = withDivider;
    }

    @Override
    public int getId() {
        return ordinal();
    }

    @Override
    public SectionedItem<NavigationItem.Type> createSectionItem() {
        // The enum constant itself becomes the header row's data.
        return new NavigationItem(this, NavigationItem.Type.SECTION, getId());
    }

    public int getTitleId() {
        return titleId;
    }

    public NavigationItem.Type getContentType() {
        return contentType;
    }

    public boolean isWithDivider() {
        return withDivider;
    }
}
