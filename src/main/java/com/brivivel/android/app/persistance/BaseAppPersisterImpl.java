/*
 * Registers the storage keys shared by application-level persisters, all backed by one application
 * SharedPreferences. Strings are stored directly and structured values as JSON strings. Subclasses
 * call this constructor first and may register more keys afterwards in the same map.
 */
package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.profile.Profile;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Set;

public class BaseAppPersisterImpl extends BasePersisterImpl {

    protected BaseAppPersisterImpl(SharedPreferences applicationPreferences, ObjectMapper mapper) {
        registerDelegate(StorageKeys.ACCESS_CACHE,
                jsonPreferenceDelegate(mapper.constructType(AccessSettings.AccessCache.class), applicationPreferences, mapper));
        registerDelegate(StorageKeys.APP_PASSWORD, preferenceDelegate(applicationPreferences));
        // The session id is wrapped in a caching delegate. After the first non-null load or any
        // save it is served from memory, and saving an equal value skips the preferences write.
        registerDelegate(StorageKeys.SESSION_ID, cachingDelegate(preferenceDelegate(applicationPreferences)));
        registerDelegate(StorageKeys.DEVICE_ID, preferenceDelegate(applicationPreferences));
        registerDelegate(StorageKeys.APP_APPEARANCE,
                jsonPreferenceDelegate(mapper.constructType(AppearanceSettings.Cache.class), applicationPreferences, mapper));
        // The List<Briefcase> type is built explicitly so Jackson deserialises entries as
        // Briefcase rather than as generic maps. The list is also cached in memory.
        PersisterDelegate<List<Briefcase>> briefcasesDelegate = jsonPreferenceDelegate(
                mapper.getTypeFactory().constructCollectionType(List.class, Briefcase.class), applicationPreferences, mapper);
        registerDelegate(StorageKeys.BRIEFCASES, cachingDelegate(briefcasesDelegate));
        // The Set<String> type is built for the same reason, so loaded user events come back as a
        // set of strings.
        registerDelegate(StorageKeys.USER_EVENTS,
                jsonPreferenceDelegate(mapper.getTypeFactory().constructCollectionType(Set.class, String.class),
                        applicationPreferences, mapper));
        registerDelegate(StorageKeys.USER_PROFILE,
                jsonPreferenceDelegate(mapper.getTypeFactory().constructType(Profile.class),
                        applicationPreferences, mapper));
        registerDelegate(StorageKeys.PROFILE_ID, preferenceDelegate(applicationPreferences));
    }
}
