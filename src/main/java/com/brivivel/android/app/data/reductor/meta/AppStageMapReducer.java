/*
 * Keeps one AppStageState per event and app stage in an immutable dexx map. Nested actions are
 * forwarded to a single wrapped per-stage reducer, and the entry for their key is replaced with
 * the result.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.utils.Utils;
import com.github.andrewoma.dexx.collection.Map;
import com.github.andrewoma.dexx.collection.Maps;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

public abstract class AppStageMapReducer implements Reducer<Map<String, AppStageState>> {
    /**
     * One reducer shared by every entry in the map.
     */
    private final Reducer<AppStageState> appStateReducer;

    AppStageMapReducer(Reducer<AppStageState> appStateReducer) {
        this.appStateReducer = appStateReducer;
    }

    /**
     * Starts empty; an entry appears only when an action is first dispatched to its key.
     */
    static Map<String, AppStageState> initialState() {
        return Maps.of();
    }

    Map<String, AppStageState> dispatchToEvent(Map<String, AppStageState> state, String eventId, String appStageId, Action action) {
        String key = Utils.extractAppEventKey(eventId, appStageId);
        // For a key not yet present this is null, so the inner reducer builds its own initial
        // state.
        final AppStageState appStageState = state.get(key);
        // put returns a new map holding the reduced entry, and the incoming state map is left as
        // it was.
        return state.put(key, appStateReducer.reduce(appStageState, action));
    }

    public static AppStageMapReducer create(Reducer<AppStageState> appStageReducer) {
        return new AppStageMapReducerImpl(appStageReducer);
    }
}
