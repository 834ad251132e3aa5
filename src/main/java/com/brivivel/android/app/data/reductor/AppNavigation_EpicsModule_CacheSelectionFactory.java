/*
 * Supplies the cacheSelection epic to dependency injection by wrapping AppNavigation.EpicsModule
 * and a Persister provider. Each get call asks the provider for a Persister and calls the module
 * method again. create builds the same factory statically, and proxyCacheSelection calls the
 * module directly with a given Persister.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNavigation_EpicsModule_CacheSelectionFactory implements Factory<AppStageEpic> {
  private final AppNavigation.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public AppNavigation_EpicsModule_CacheSelectionFactory(AppNavigation.EpicsModule module,
      Provider<Persister> persisterProvider) {
    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    // checkNotNull turns a null epic from the module into an exception with this message, so null
    // is never handed on.
    return Preconditions.checkNotNull(module.cacheSelection(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(AppNavigation.EpicsModule module,
      Provider<Persister> persisterProvider) {
    return new AppNavigation_EpicsModule_CacheSelectionFactory(module, persisterProvider);
  }

  /** Proxies {@link AppNavigation.EpicsModule#cacheSelection(Persister)}. */
  public static AppStageEpic proxyCacheSelection(AppNavigation.EpicsModule instance,
      Persister appScopeData) {
    return instance.cacheSelection(appScopeData);
  }
}
