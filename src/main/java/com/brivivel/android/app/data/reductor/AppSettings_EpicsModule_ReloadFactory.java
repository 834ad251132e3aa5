/*
 * Dagger factory that supplies the AppStageEpic built by AppSettings.EpicsModule.reload. Each
 * get() takes an RpcApi from the provider, passes it to the module and rejects a null result.
 * create() only wraps the two inputs, and proxyReload calls the module directly without the null
 * check.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettings_EpicsModule_ReloadFactory implements Factory<AppStageEpic> {
  private final AppSettings.EpicsModule module;

  private final Provider<RpcApi> rpcApiProvider;

  public AppSettings_EpicsModule_ReloadFactory(
      AppSettings.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    this.module = module;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // method returns null, so get() never returns null.
    return Preconditions.checkNotNull(
        module.reload(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      AppSettings.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    return new AppSettings_EpicsModule_ReloadFactory(module, rpcApiProvider);
  }

  /** Proxies {@link AppSettings.EpicsModule#reload(RpcApi)}. */
  public static AppStageEpic proxyReload(AppSettings.EpicsModule instance, RpcApi rpcApi) {
    return instance.reload(rpcApi);
  }
}
