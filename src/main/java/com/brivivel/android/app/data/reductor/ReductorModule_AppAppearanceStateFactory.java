/*
 * Supplies the appearance-settings cursor for injection. Each get() takes a global-state cursor
 * from its provider, passes it to the module's appAppearanceState and rejects a null result.
 * create builds the factory for the object graph, and proxyAppAppearanceState calls the module
 * method directly with a cursor the caller already has.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_AppAppearanceStateFactory
    implements Factory<Cursor<AppearanceSettings.State>> {
  private final ReductorModule module;

  /**
   * Read once per get() call, so whether the same cursor comes back each time depends on how this
   * provider is scoped.
   */
  private final Provider<Cursor<GlobalAppState>> appStateCursorProvider;

  public ReductorModule_AppAppearanceStateFactory(
      ReductorModule module,
      Provider<Cursor<GlobalAppState>> appStateCursorProvider) {
    this.module = module;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppearanceSettings.State> get() {
    // If the module returns null, this throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.appAppearanceState(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppearanceSettings.State>> create(
      ReductorModule module,
      Provider<Cursor<GlobalAppState>> appStateCursorProvider) {
    return new ReductorModule_AppAppearanceStateFactory(module, appStateCursorProvider);
  }

  public static Cursor<AppearanceSettings.State> proxyAppAppearanceState(
      ReductorModule instance, Cursor<GlobalAppState> appStateCursor) {
    return instance.appAppearanceState(appStateCursor);
  }
}
