/*
 * Immutable pairing of arbitrary data with an item type, compared and hashed by both values.
 */
package com.brivivel.android.app.adapters.sections;

public class Item<Type extends ItemType> {
    private final Object data;
    private final Type type;

    public Item(Object data, Type type) {
        this.data = data;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public <D> D get() {
        // Unchecked cast: the caller picks D, and a mismatch fails with ClassCastException only
        // where the result is used as D.
        return (D) data;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Item<?> item = (Item<?>) o;

        if (data != null ? !data.equals(item.data) : item.data != null) return false;
        return type != null ? type.equals(item.type) : item.type == null;
    }

    @Override
    public int hashCode() {
        // Example: a data hash of 5 and a type hash of 2 give 31*5+2 = 157. Null parts count as 0,
        // which matches equals.
        int result = data != null ? data.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
