/*
 * Dagger factory for the snapshot reload epic: get() obtains an RpcApi from its provider on each
 * call and passes it to EpicsModule.reload.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigs_EpicsModule_ReloadFactory implements Factory<AppStageEpic> {
  private final AppConfigs.EpicsModule module;
  private final Provider<RpcApi> rpcApiProvider;

  public AppConfigs_EpicsModule_ReloadFactory(
      AppConfigs.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    this.module = module;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // A null from the module method makes checkNotNull throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.reload(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      AppConfigs.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    return new AppConfigs_EpicsModule_ReloadFactory(module, rpcApiProvider);
  }

  /** Proxies {@link AppConfigs.EpicsModule#reload(RpcApi)}. */
  public static AppStageEpic proxyReload(AppConfigs.EpicsModule instance, RpcApi rpcApi) {
    // Calls the module directly with the given RpcApi, skipping the provider and the null check.
    return instance.reload(rpcApi);
  }
}
