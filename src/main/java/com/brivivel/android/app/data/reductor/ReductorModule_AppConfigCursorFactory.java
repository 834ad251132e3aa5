/*
 * Produces the app-config cursor by passing the stage-state cursor from its provider to the
 * module's appConfigCursor on every get(), and fails with a NullPointerException if the module
 * returns null. create builds an instance for the graph; proxyAppConfigCursor calls the module
 * with a cursor already in hand.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_AppConfigCursorFactory
    implements Factory<Cursor<AppConfigs.State>> {
  private final ReductorModule module;

  /**
   * Supplies the stage-level state, not the global meta state that some other factories here read.
   */
  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_AppConfigCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    this.module = module;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppConfigs.State> get() {
    return Preconditions.checkNotNull(
        module.appConfigCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppConfigs.State>> create(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_AppConfigCursorFactory(module, appStateCursorProvider);
  }

  public static Cursor<AppConfigs.State> proxyAppConfigCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    return instance.appConfigCursor(appStateCursor);
  }
}
