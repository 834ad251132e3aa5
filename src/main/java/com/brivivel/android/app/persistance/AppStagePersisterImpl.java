/*
 * Sets up the persister for one app stage, identified by an app id and an event id. Each storage
 * key is mapped to where its value lives: a plain or JSON preference entry, a JSON file in the
 * app's files directory, a read-only asset, or the injected application persister. The password,
 * session, device and profile id keys are forwarded to that persister. Reads and writes through
 * this object therefore reach the same stored values as the application persister.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

public class AppStagePersisterImpl extends BasePersisterImpl {

    public AppStagePersisterImpl(@ForApplication Persister appPersister,
                                 SharedPreferences appPreferences,
                                 ObjectMapper mapper,
                                 Context context,
                                 @AppId String appId,
                                 @EventId String eventId) {
        registerDelegate(StorageKeys.ATTENDEE_ID, preferenceDelegate(appPreferences));
        registerDelegate(StorageKeys.ATTENDEES,
                jsonPreferenceDelegate(mapper.constructType(Attendees.Cache.class), appPreferences, mapper));
        registerDelegate(StorageKeys.ATTENDEE_TITLE, preferenceDelegate(appPreferences));
        // Hub settings are held in memory after the first non-null load or any save. Later loads
        // then skip reading preferences and parsing JSON.
        registerDelegate(StorageKeys.HUB_SETTINGS,
                cachingDelegate(jsonPreferenceDelegate(mapper.constructType(HubSettings.class),
                        appPreferences, mapper)));
        // The file name joins appId and eventId. For example, appId "a1" and eventId "e7" give
        // app_config_a1_e7.json, so each app and event pair keeps its own snapshot file.
        File appStageConfigFile = new File(context.getFilesDir(), "app_config_" + appId + '_' + eventId + ".json");
        registerDelegate(StorageKeys.APP_STAGE_CONFIG,
                fileDelegate(mapper.constructType(AppStageConfig.class), appStageConfigFile, mapper));
        // The origin config is read from an asset named by the key id. This storage is read-only,
        // and a save on this key throws IllegalStateException.
        registerDelegate(StorageKeys.APP_STAGE_CONFIG_ORIGIN,
                assetJsonDelegate(mapper.constructType(AppStageConfig.class), mapper, context));
        registerDelegate(StorageKeys.SELECTED_NAVIGATION_ITEM, preferenceDelegate(appPreferences));
        registerDelegate(StorageKeys.USER_EVENT_ATTENDEE,
                jsonPreferenceDelegate(mapper.constructType(Attendee.class), appPreferences, mapper));
        // These four keys have no storage of their own here. The injected persister must register
        // them, or its load and save throw IllegalStateException.
        registerDelegate(StorageKeys.APP_PASSWORD, persisterDelegate(appPersister));
        registerDelegate(StorageKeys.SESSION_ID, persisterDelegate(appPersister));
        registerDelegate(StorageKeys.DEVICE_ID, persisterDelegate(appPersister));
        registerDelegate(StorageKeys.PROFILE_ID, persisterDelegate(appPersister));
    }
}
