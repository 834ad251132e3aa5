/*
 * Provides a HubSettings cursor derived from the settings cursor rather than from the stage state.
 * get() asks its provider for the AppSettings.State cursor, passes it to hubSettingsCursor and
 * throws a NullPointerException on a null result. create and proxyHubSettingsCursor are the wired
 * and direct forms of that call.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_HubSettingsCursorFactory
    implements Factory<Cursor<HubSettings>> {
  private final ReductorModule module;

  /**
   * Its cursor type is the one the settings factory produces, so hub settings sit one step below
   * it.
   */
  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  public ReductorModule_HubSettingsCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    this.module = module;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
  }

  @Override
  public Cursor<HubSettings> get() {
    return Preconditions.checkNotNull(
        module.hubSettingsCursor(appSettingsCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<HubSettings>> create(
      ReductorModule module,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    return new ReductorModule_HubSettingsCursorFactory(module, appSettingsCursorProvider);
  }

  public static Cursor<HubSettings> proxyHubSettingsCursor(
      ReductorModule instance, Cursor<AppSettings.State> appSettingsCursor) {
    return instance.hubSettingsCursor(appSettingsCursor);
  }
}
