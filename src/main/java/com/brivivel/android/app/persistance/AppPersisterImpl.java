/*
 * Builds the application-level persister. It keeps every key that the base application persister
 * registers and adds the builder events cache, which is stored as a JSON string in the application
 * preferences.
 */
package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.BuilderEvents;
import com.fasterxml.jackson.databind.ObjectMapper;

public class AppPersisterImpl extends BaseAppPersisterImpl {

    public AppPersisterImpl(@ForApplication SharedPreferences applicationPreferences,
                            ObjectMapper mapper) {
        super(applicationPreferences, mapper);
        PersisterDelegate<BuilderEvents.Cache> eventsDelegate = jsonPreferenceDelegate(
                mapper.constructType(BuilderEvents.Cache.class), applicationPreferences, mapper);
        // This is registered after super() has filled the shared delegate map. Registering a key
        // that is already in use would replace its earlier delegate.
        registerDelegate(BuilderStorageKeys.EVENTS, eventsDelegate);
    }
}
