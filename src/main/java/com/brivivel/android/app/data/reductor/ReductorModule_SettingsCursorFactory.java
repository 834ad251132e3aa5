/*
 * Produces the AppSettings.State cursor from the stage-state cursor by calling the module's
 * settingsCursor on every get(), and rejects null with a NullPointerException. Its output type is
 * the input of the hub-settings factory.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_SettingsCursorFactory
    implements Factory<Cursor<AppSettings.State>> {
  private final ReductorModule module;

  /**
   * Read on each get(); this factory keeps no cursor of its own.
   */
  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_SettingsCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    this.module = module;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppSettings.State> get() {
    return Preconditions.checkNotNull(
        module.settingsCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppSettings.State>> create(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_SettingsCursorFactory(module, appStateCursorProvider);
  }

  public static Cursor<AppSettings.State> proxySettingsCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    return instance.settingsCursor(appStateCursor);
  }
}
