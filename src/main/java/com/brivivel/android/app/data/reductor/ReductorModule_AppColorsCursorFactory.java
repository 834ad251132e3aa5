/*
 * Derives a colors cursor from the appearance-settings cursor. get() fetches the appearance cursor
 * from its provider, passes it to the module's appColorsCursor and throws if the module returns
 * null. Its input type is the output type of the appearance-state factory, so the two can form a
 * chain from global state down to colors.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_AppColorsCursorFactory
    implements Factory<Cursor<AppearanceSettings.Colors>> {
  private final ReductorModule module;

  /**
   * Supplies the appearance-state cursor that the colors cursor is derived from.
   */
  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  public ReductorModule_AppColorsCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    this.module = module;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  @Override
  public Cursor<AppearanceSettings.Colors> get() {
    // A null result from appColorsCursor raises a NullPointerException here.
    return Preconditions.checkNotNull(
        module.appColorsCursor(appearanceCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppearanceSettings.Colors>> create(
      ReductorModule module,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    return new ReductorModule_AppColorsCursorFactory(module, appearanceCursorProvider);
  }

  public static Cursor<AppearanceSettings.Colors> proxyAppColorsCursor(
      ReductorModule instance, Cursor<AppearanceSettings.State> appearanceCursor) {
    return instance.appColorsCursor(appearanceCursor);
  }
}
