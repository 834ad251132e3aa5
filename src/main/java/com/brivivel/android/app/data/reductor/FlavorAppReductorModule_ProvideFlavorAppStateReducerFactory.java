/*
 * Dagger factory that returns FlavorAppReductorModule.provideFlavorAppStateReducer on each get(),
 * throwing a NullPointerException with the message shown if the module returns null; create wraps
 * a module instance.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.FlavorAppStateReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlavorAppReductorModule_ProvideFlavorAppStateReducerFactory implements Factory<FlavorAppStateReducer> {
  private final FlavorAppReductorModule module;

  public FlavorAppReductorModule_ProvideFlavorAppStateReducerFactory(FlavorAppReductorModule module) {
    this.module = module;
  }

  @Override
  public FlavorAppStateReducer get() {
    // Nothing is cached here, so each call builds a new reducer.
    return Preconditions.checkNotNull(module.provideFlavorAppStateReducer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlavorAppStateReducer> create(FlavorAppReductorModule module) {
    return new FlavorAppReductorModule_ProvideFlavorAppStateReducerFactory(module);
  }
}
