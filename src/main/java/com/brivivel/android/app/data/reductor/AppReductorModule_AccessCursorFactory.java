/*
 * Provides the access-settings cursor for injection by calling AppReductorModule.accessCursor with
 * the global-state cursor from a provider. The factory holds the module and the provider, and it
 * resolves the provider only when get is called, not at construction. create builds a factory
 * statically, and proxyAccessCursor calls the module method directly with a given cursor.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppReductorModule_AccessCursorFactory implements Factory<Cursor<AccessSettings.State>> {
  private final AppReductorModule module;

  /**
   * Source of the global-state cursor; it is asked for a value on each get call.
   */
  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public AppReductorModule_AccessCursorFactory(AppReductorModule module,
      Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    this.module = module;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<AccessSettings.State> get() {
    // A null result from the module throws with this message, so injectees never receive a null
    // cursor.
    return Preconditions.checkNotNull(module.accessCursor(metaStateCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AccessSettings.State>> create(AppReductorModule module,
      Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    return new AppReductorModule_AccessCursorFactory(module, metaStateCursorProvider);
  }

  /** Proxies {@link AppReductorModule#accessCursor(Cursor)}. */
  public static Cursor<AccessSettings.State> proxyAccessCursor(AppReductorModule instance,
      Cursor<GlobalAppState> metaCursor) {
    return instance.accessCursor(metaCursor);
  }
}
