/*
 * Dagger factory that builds an AppStageEpic. Each time get runs, it calls the module's reload
 * method with an RpcApi taken from the provider.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Attendees_EpicsModule_ReloadFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;
  private final Provider<RpcApi> rpcApiProvider;

  public Attendees_EpicsModule_ReloadFactory(
      Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    this.module = module;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // A null result from reload is turned into a NullPointerException with this message instead of
    // being handed on.
    return Preconditions.checkNotNull(
        module.reload(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    return new Attendees_EpicsModule_ReloadFactory(module, rpcApiProvider);
  }

  /** Proxies {@link Attendees.EpicsModule#reload(RpcApi)}. */
  public static AppStageEpic proxyReload(Attendees.EpicsModule instance, RpcApi api) {
    // Calls reload directly with a given api, with no provider lookup and no null check on the
    // result.
    return instance.reload(api);
  }
}
