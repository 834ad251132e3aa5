package com.brivivel.android.app.adapters.sections;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List of {@link SectionedItem} sorted by section id.
 *
 * Sections uniquely identify by id and it's order in the list.
 *
 * In order to provide possibility to update data in a section without resorting all list items
 *      every {@link Item} have to store his parent section.
 *
 *
 * Possible performance bottleneck is the fact that we update whole section
 * instead of affecting only items that is changed.
 */
public class SectionedList<Type extends ItemType> {
    /**
     * Mutated in place by updateSection, so the list passed in must be modifiable.
     */
    private final List<SectionedItem<Type>> sectionedList;

    public SectionedList(List<SectionedItem<Type>> list) {
        this.sectionedList = list;
    }

    protected List<SectionedItem<Type>> getItems() {
        return sectionedList;
    }

    public int size() {
        return sectionedList.size();
    }

    public SectionedItem<Type> get(int position) {
        return sectionedList.get(position);
    }

    public void updateSection(AbstractSection<Type> section, Collection<? extends SectionedItem<Type>> items) {
        final int sectionIndex = getSectionIndex(section);
        if (sectionIndex < 0) {
            addSection(section, items);
        } else {
            updateSection(sectionIndex, section, items);
        }
    }

    /**
     * Returns the first row with the section's id, which is its header row, or -1 when the section
     * is absent.
     */
    private int getSectionIndex(AbstractSection<Type> section) {
        int sectionIndex = -1;
        for (int i = 0; i < sectionedList.size(); i++) {
            if (sectionedList.get(i).getSectionId() == section.getId()) {
                sectionIndex = i;
                break;
            }
        }
        return sectionIndex;
    }

    private void addSection(AbstractSection<Type> section, Collection<? extends SectionedItem<Type>> items) {
        // A new section with no items is not added, not even its header.
        if (!items.isEmpty()) {
            sectionedList.add(section.createSectionItem());
            sectionedList.addAll(items);
            // Collections.sort is stable, so the header added first stays ahead of its own items
            // with the same id.
            Collections.sort(sectionedList, (lhs, rhs) -> {
                final int sectionIdL = lhs.getSectionId();
                final int sectionIdR = rhs.getSectionId();

                return sectionIdL < sectionIdR ? -1 : (sectionIdL == sectionIdR ? 0 : 1);
            });
        }
    }

    private void updateSection(int position, AbstractSection<Type> section, Collection<? extends SectionedItem<Type>> newItems) {
        final int sectionId = sectionedList.get(position).getSectionId();

        int startPosition = position + 1;
        // startPosition does not advance, because each removal shifts the next row down into it.
        while (startPosition < sectionedList.size() && sectionedList.get(startPosition).getSectionId() == sectionId) {
            sectionedList.remove(startPosition);
        }

        if (newItems.isEmpty()) {
            // An emptied section also loses its header.
            sectionedList.remove(position);
        } else {
            // The header is rebuilt and new rows go right after it, so section order holds without
            // a re-sort.
            sectionedList.set(position, section.createSectionItem());
            sectionedList.addAll(startPosition, newItems);
        }
    }
}
