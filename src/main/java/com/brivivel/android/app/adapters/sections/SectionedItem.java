/*
 * List entry that pairs an Item's data and type with the id of its section, so a SectionedList can
 * find and replace all of one section's items; equality and hashing extend Item's with that id.
 */
package com.brivivel.android.app.adapters.sections;

/**
 * Item that knows the id of the section it belongs to
 */
public class SectionedItem<Type extends ItemType> extends Item<Type> {
    public static final int NO_SECTION = -1;
    private final int sectionId;

    public SectionedItem(Object data, Type type, int sectionId) {
        super(data, type);
        this.sectionId = sectionId;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a SectionedItem never equals a plain Item or an instance
        // of a subclass.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final SectionedItem<?> that = (SectionedItem<?>) o;

        return sectionId == that.sectionId;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + sectionId;
        return result;
    }
}
