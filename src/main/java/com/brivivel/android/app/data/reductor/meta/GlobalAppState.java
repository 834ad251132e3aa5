/*
 * Immutable root state of the store: per-stage states keyed by hub and stage, plus access,
 * appearance, briefcase and profile slices, user event ids and flavor state.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.utils.Utils;
import com.github.andrewoma.dexx.collection.Map;
import com.github.andrewoma.dexx.collection.Set;
import com.google.auto.value.AutoValue;

@AutoValue
abstract public class GlobalAppState {
    /**
     * Package-private, so code outside this package reaches stage states only through
     * getAppStageState.
     */
    abstract Map<String, AppStageState> appStates();

    /**
     * key of map is built from hub id and stage id
     */
    public AppStageState getAppStageState(String hubId, String stageId) {
        // The key combines both ids, so getAppStageState(eventId, null) reads the entry the stage
        // middleware checks.
        String key = Utils.extractAppEventKey(hubId, stageId);
        return appStates().get(key);
    }

    public abstract AccessSettings.State accessSettings();

    public abstract Briefcases.State briefcases();

    public abstract AppearanceSettings.State appearanceSettings();

    public abstract UserProfile.State userProfile();

    public abstract Set<String> userEvents();

    public abstract FlavorAppState flavorAppState();
 }
