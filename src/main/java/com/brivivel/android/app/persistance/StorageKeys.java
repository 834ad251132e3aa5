/*
 * Catalogue of storage keys, each pairing a string id with the type of value stored under it.
 * Depending on the delegate a persister registers, the id is a preference entry name, an asset
 * path or only a label in log messages.
 */
package com.brivivel.android.app.persistance;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.List;
import java.util.Set;

public interface StorageKeys {
    /**
     * Ids of keys sharing one SharedPreferences must differ, since the id is the entry name and
     * equal ids would overwrite each other.
     */
    StorageKey<Attendees.Cache> ATTENDEES = StorageKey.of("attendees_cache");
    StorageKey<String> ATTENDEE_TITLE = StorageKey.of("attendee_title");
    StorageKey<AccessSettings.AccessCache> ACCESS_CACHE = StorageKey.of("access_cache");
    StorageKey<HubSettings> HUB_SETTINGS = StorageKey.of("hub_settings");
    /**
     * Stored by the application persister; the stage persister forwards this key and the device,
     * session and profile ids to it.
     */
    StorageKey<String> APP_PASSWORD = StorageKey.of("app_password");
    /**
     * For this file-backed key the id appears only in log messages. The file path is built by
     * AppStagePersisterImpl.
     */
    StorageKey<AppStageConfig> APP_STAGE_CONFIG = StorageKey.of("hub_snapshot");
    /**
     * This id is the asset path opened by the asset delegate, so it must match the name of the
     * bundled asset file.
     */
    StorageKey<AppStageConfig> APP_STAGE_CONFIG_ORIGIN = StorageKey.of("config.json");
    StorageKey<String> DEVICE_ID = StorageKey.of("deviceId");
    StorageKey<String> SESSION_ID = StorageKey.of("sessionId");
    StorageKey<List<Briefcase>> BRIEFCASES = StorageKey.of("local_briefcases");
    StorageKey<AppearanceSettings.Cache> APP_APPEARANCE = StorageKey.of("app_appearance");
    StorageKey<String> SELECTED_NAVIGATION_ITEM = StorageKey.of("selected_navigation_item");
    StorageKey<Set<String>> USER_EVENTS = StorageKey.of("user_events");
    StorageKey<Attendee> USER_EVENT_ATTENDEE = StorageKey.of("attendee_me");
    StorageKey<Profile> USER_PROFILE = StorageKey.of("user_profile");
    StorageKey<String> ATTENDEE_ID = StorageKey.of("myAttendeeId");
    StorageKey<String> PROFILE_ID = StorageKey.of("profileId");
}
