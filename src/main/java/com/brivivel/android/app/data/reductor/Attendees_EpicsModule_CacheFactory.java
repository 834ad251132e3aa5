/*
 * Dagger factory that supplies the attendee cache epic. get() takes a Persister from its provider,
 * passes it to Attendees.EpicsModule.cache, and throws a NullPointerException with a fixed message
 * if the module returns null. create() only wraps the module and the provider, while proxyCache
 * calls the module method directly without that check.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Attendees_EpicsModule_CacheFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public Attendees_EpicsModule_CacheFactory(
      Attendees.EpicsModule module, Provider<Persister> persisterProvider) {

    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    return Preconditions.checkNotNull(
        module.cache(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      Attendees.EpicsModule module, Provider<Persister> persisterProvider) {
    return new Attendees_EpicsModule_CacheFactory(module, persisterProvider);
  }

  /** Proxies {@link Attendees.EpicsModule#cache(Persister)}. */
  public static AppStageEpic proxyCache(Attendees.EpicsModule instance, Persister persister) {
    return instance.cache(persister);
  }
}
