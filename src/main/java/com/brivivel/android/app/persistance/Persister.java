/*
 * Typed key-value storage where a StorageKey fixes the value type for load and save.
 */
package com.brivivel.android.app.persistance;

public interface Persister {

    <T> T load(StorageKey<T> storageKey);

    <T> void save(StorageKey<T> storageKey, T value);
}
