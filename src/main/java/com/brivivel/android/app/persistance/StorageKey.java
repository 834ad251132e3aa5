/*
 * Typed key naming one persisted value by its string id. The type parameter ties the key to the
 * value type that its registered delegate loads and saves.
 */
package com.brivivel.android.app.persistance;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StorageKey<T> {

    abstract public String id();

    static <T> StorageKey<T> of(final String id) {
        return new IdStorageKey<>(id);
    }

}
