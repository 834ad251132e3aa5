/*
 * Supplies the GlobalAppEpic built by AccessSettings.EpicsModule.accessGranted. Each get() takes a
 * Persister from its provider, passes it to the module method and refuses a null result.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessSettings_EpicsModule_AccessGrantedFactory implements Factory<GlobalAppEpic> {
  private final AccessSettings.EpicsModule module;
  private final Provider<Persister> persisterProvider;

  public AccessSettings_EpicsModule_AccessGrantedFactory(AccessSettings.EpicsModule module, Provider<Persister> persisterProvider) {
    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.accessGranted(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider; the epic is built on each get().
   */
  public static Factory<GlobalAppEpic> create(AccessSettings.EpicsModule module, Provider<Persister> persisterProvider) {
    return new AccessSettings_EpicsModule_AccessGrantedFactory(module, persisterProvider);
  }

  /** Proxies {@link AccessSettings.EpicsModule#accessGranted(Persister)}. */
  public static GlobalAppEpic proxyAccessGranted(AccessSettings.EpicsModule instance, Persister persister) {
    // Builds the epic directly from a Persister the caller already holds, without going through a
    // provider or the null check.
    return instance.accessGranted(persister);
  }
}
