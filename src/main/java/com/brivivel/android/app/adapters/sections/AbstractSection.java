/*
 * Section contract: an id plus a factory for the section's header row.
 */
package com.brivivel.android.app.adapters.sections;

public interface AbstractSection<Type extends ItemType> {

    int getId();

    SectionedItem<Type> createSectionItem();
}
