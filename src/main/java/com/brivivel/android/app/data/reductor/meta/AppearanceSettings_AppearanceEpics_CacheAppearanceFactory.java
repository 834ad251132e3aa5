/*
 * Dagger factory that supplies the GlobalAppEpic built by
 * AppearanceSettings.AppearanceEpics.cacheAppearance. Each get() takes a Persister from its
 * provider and calls the module. A null result becomes a NullPointerException with the given
 * message, so it never reaches the caller. The static proxy calls the module method directly and
 * skips that null check.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppearanceSettings_AppearanceEpics_CacheAppearanceFactory implements Factory<GlobalAppEpic> {
  private final AppearanceSettings.AppearanceEpics module;
  private final Provider<Persister> persisterProvider;

  public AppearanceSettings_AppearanceEpics_CacheAppearanceFactory(
      AppearanceSettings.AppearanceEpics module, Provider<Persister> persisterProvider) {
    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // The provider is queried on every call, so each epic receives whatever Persister the provider
    // returns at that moment.
    return Preconditions.checkNotNull(
        module.cacheAppearance(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(
      AppearanceSettings.AppearanceEpics module, Provider<Persister> persisterProvider) {
    return new AppearanceSettings_AppearanceEpics_CacheAppearanceFactory(module, persisterProvider);
  }

  /** Proxies {@link AppearanceSettings.AppearanceEpics#cacheAppearance(Persister)}. */
  public static GlobalAppEpic proxyCacheAppearance(AppearanceSettings.AppearanceEpics instance, Persister persister) {
    return instance.cacheAppearance(persister);
  }
}
