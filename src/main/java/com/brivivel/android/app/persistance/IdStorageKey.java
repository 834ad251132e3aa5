/*
 * Wraps a non-null string id as a storage key whose equality and hash code depend only on that id.
 */
package com.brivivel.android.app.persistance;

/**
 * @param <T> provide value type as a type parameter
 */
final class IdStorageKey<T> extends StorageKey<T> {
    private final String id;

    IdStorageKey(String id) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return "StorageKey{"
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any StorageKey with an equal id() counts as equal, not only another IdStorageKey.
        if (o instanceof StorageKey) {
            final StorageKey that = (StorageKey) o;
            return this.id.equals(that.id());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Gives 1000003 XOR id.hashCode(), so equal ids always give equal hashes as equals
        // requires.
        h *= 1000003;
        h ^= id.hashCode();
        return h;
    }
}
