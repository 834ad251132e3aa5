/*
 * Routes each store action to the matching AppSettingsReducer method by its type string, using the
 * initial state when the store has none yet.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

class AppSettingsReducerImpl extends AppSettings.AppSettingsReducer {

  @Override
  public AppSettings.State reduce(AppSettings.State state, Action action) {
    if (state == null) {
      state = initialState();
    }

    switch (action.type) {
      // The rehydrate action carries the Persister as its first value; unknown types fall through
      // and return the state unchanged.
      case "META_ACTION_REHYDRATE": return rehydrate(state, (Persister) action.getValue(0));
      case "APP_SETTINGS_RELOAD": return reload(state);
      case "APP_SETTINGS_UPDATED": return updated(state, (HubSettings) action.getValue(0));
      case "APP_SETTINGS_RELOAD_ERROR": return reloadError(state, (Throwable) action.getValue(0));
    }
    return state;
  }
}
