/*
 * Declares the storage key for the builder events cache, which AppPersisterImpl registers as JSON
 * in the application preferences.
 */
package com.brivivel.android.app.persistance;

import com.brivivel.android.app.data.reductor.BuilderEvents;

public interface BuilderStorageKeys {
    StorageKey<BuilderEvents.Cache> EVENTS = StorageKey.of("events_cache_temp");
}
