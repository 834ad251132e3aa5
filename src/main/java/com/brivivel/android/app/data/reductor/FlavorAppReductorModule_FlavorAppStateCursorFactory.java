/*
 * Dagger factory for the flavor state cursor. get() asks the global-state cursor provider for a
 * cursor, maps it through FlavorAppReductorModule.flavorAppStateCursor and rejects a null result
 * with a NullPointerException carrying the message shown. Each get() goes through the provider
 * again, so what it returns depends on that provider's scoping.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.FlavorAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorAppReductorModule_FlavorAppStateCursorFactory implements Factory<Cursor<FlavorAppState>> {
  /**
   * Module instance whose method does the mapping.
   */
  private final FlavorAppReductorModule module;

  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public FlavorAppReductorModule_FlavorAppStateCursorFactory(
      FlavorAppReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    this.module = module;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<FlavorAppState> get() {
    return Preconditions.checkNotNull(module.flavorAppStateCursor(metaStateCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<FlavorAppState>> create(
      FlavorAppReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    return new FlavorAppReductorModule_FlavorAppStateCursorFactory(module, metaStateCursorProvider);
  }
}
