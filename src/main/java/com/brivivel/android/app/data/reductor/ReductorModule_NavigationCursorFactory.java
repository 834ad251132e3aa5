/*
 * Produces the navigation-state cursor. get() takes the stage-state cursor from its provider,
 * passes it to navigationCursor and turns a null result into a NullPointerException. create wires
 * the providers; proxyNavigationCursor takes an existing cursor instead.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_NavigationCursorFactory
    implements Factory<Cursor<AppNavigation.State>> {
  private final ReductorModule module;

  /**
   * Navigation state is derived from the stage state, so it follows whatever that cursor exposes.
   */
  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_NavigationCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    this.module = module;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppNavigation.State> get() {
    return Preconditions.checkNotNull(
        module.navigationCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppNavigation.State>> create(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_NavigationCursorFactory(module, appStateCursorProvider);
  }

  public static Cursor<AppNavigation.State> proxyNavigationCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    return instance.navigationCursor(appStateCursor);
  }
}
