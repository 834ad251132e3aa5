package com.brivivel.android.app.adapters.sections;

/**
 * Section of a {@link SectionedList}: its id gives its order in the list.
 */
public interface AbstractSection<Type extends ItemType> {

    int getId();

    /**
     * @return the item that heads the section
     */
    SectionedItem<Type> createSectionItem();
}
