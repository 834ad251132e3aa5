/*
 * A SectionIndexer that can also update a StickyHeaderLayout's header view for a given section
 * index.
 */
package com.brivivel.android.app.utils;

import android.widget.SectionIndexer;

import com.brivivel.android.app.widget.StickyHeaderLayout;

public interface StickyHeaderSectionIndexer extends SectionIndexer {

    void updateHeaderView(StickyHeaderLayout stickyHeaderContainer, int sectionIndex);
}
