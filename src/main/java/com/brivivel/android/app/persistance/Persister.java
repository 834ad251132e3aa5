package com.brivivel.android.app.persistance;

/**
 * Key-value storage of the app; each {@link StorageKey} is bound to its own delegate.
 */
public interface Persister {

    <T> T load(StorageKey<T> storageKey);

    <T> void save(StorageKey<T> storageKey, T value);
}
