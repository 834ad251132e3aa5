/*
 * Dagger factory for the cache-config epic: get() obtains a Persister from its provider on each
 * call and passes it to EpicsModule.cacheConfig.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigs_EpicsModule_CacheConfigFactory implements Factory<AppStageEpic> {
  private final AppConfigs.EpicsModule module;
  private final Provider<Persister> persisterProvider;

  public AppConfigs_EpicsModule_CacheConfigFactory(
      AppConfigs.EpicsModule module, Provider<Persister> persisterProvider) {
    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, since the binding is not declared nullable.
    return Preconditions.checkNotNull(
        module.cacheConfig(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      AppConfigs.EpicsModule module, Provider<Persister> persisterProvider) {
    return new AppConfigs_EpicsModule_CacheConfigFactory(module, persisterProvider);
  }

  /** Proxies {@link AppConfigs.EpicsModule#cacheConfig(Persister)}. */
  public static AppStageEpic proxyCacheConfig(AppConfigs.EpicsModule instance, Persister persister) {
    // Calls the module directly with the given Persister, skipping the provider and the null check
    // that get() applies.
    return instance.cacheConfig(persister);
  }
}
