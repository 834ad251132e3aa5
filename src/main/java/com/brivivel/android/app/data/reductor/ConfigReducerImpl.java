/*
 * Reducer for the app configuration state. It dispatches on the action type string to the matching
 * AppConfigs.ConfigReducer handler, casting the first payload value for the handlers that take
 * one. A null incoming state is first replaced by initialState, and an unrecognized type returns
 * the state unchanged.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

class ConfigReducerImpl extends AppConfigs.ConfigReducer {

    @Override
    public AppConfigs.State reduce(AppConfigs.State s, Action action) {
        // Covers the first dispatch, when the store holds no configuration state yet.
        if(s == null) {
            s = initialState();
        }

        final String type = action.type;
        switch (type) {

            case "META_ACTION_REHYDRATE": {
                // The rehydrate action carries the Persister itself as its first value, and the
                // handler reads stored data through it.
                final Persister persister = (Persister) action.getValue(0);
                return rehydrate(s, persister);
            }
            case "APP_CONFIG_UPDATED": {
                final AppStageConfig config = (AppStageConfig) action.getValue(0);
                return updated(s, config);
            }
            case "APP_CONFIG_RELOAD": {
                // The reload action's only payload value is an entity tag string, handed to reload
                // as is.
                final String eTag = (String) action.getValue(0);
                return reload(s, eTag);
            }
            case "APP_CONFIG_NOT_MODIFIED": {
                return notModified(s);
            }
            case "APP_CONFIG_RELOAD_ERROR": {
                final Throwable error = (Throwable) action.getValue(0);
                return reloadError(s, error);
            }
            case "APP_CONFIG_RESTORE": {
                final AppStageConfig config = (AppStageConfig) action.getValue(0);
                return restoreConfig(s, config);
            }

        }
        // Any other action type, including those handled by other slices, leaves this state
        // untouched.
        return s;
    }

}
