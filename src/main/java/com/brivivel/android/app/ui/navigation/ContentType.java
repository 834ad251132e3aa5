/*
 * Named, typed key for a kind of screen. The type parameter ties it to its ContentParams class
 * only at compile time, because equality and hashing use the name alone.
 */
package com.brivivel.android.app.ui.navigation;

public final class ContentType<P extends ContentParams> {

    private final String name;

    private ContentType(String name) {
        // Null names are rejected so that equals and hashCode can call methods on the name without
        // checks.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }

    public static <P extends ContentParams> ContentType<P> create(String name) {
        return new ContentType<>(name);
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return "ContentType{"
                + "name=" + name
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentType) {
            ContentType<?> that = (ContentType<?>) o;
            return this.name.equals(that.name());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash works out to 1000003 XOR name.hashCode(), which stays consistent with equals
        // comparing only the name.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        return h;
    }
}
