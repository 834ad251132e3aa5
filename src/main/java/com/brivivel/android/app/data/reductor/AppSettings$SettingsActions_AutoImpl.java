/*
 * Creates the three settings actions; updated carries the HubSettings and reloadError the
 * Throwable, each at value index 0.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Action;

public final class AppSettings$SettingsActions_AutoImpl implements AppSettings.SettingsActions {
  @Override
  public Action reload() {
    // An empty value array gives a reload action with no payload.
    return Action.create(AppSettings.SettingsActions.RELOAD, new Object[0]);
  }

  @Override
  public Action updated(final HubSettings settings) {
    return Action.create(AppSettings.SettingsActions.UPDATED, settings);
  }

  @Override
  public Action reloadError(final Throwable e) {
    return Action.create(AppSettings.SettingsActions.RELOAD_ERROR, e);
  }
}
