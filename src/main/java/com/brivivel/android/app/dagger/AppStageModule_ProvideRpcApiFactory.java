/*
 * Builds an RpcApi for the stage graph from an Rpcfit supplied by rpcfitProvider, passing it to
 * AppStageModule.provideRpcApi on each get().
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.Rpcfit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStageModule_ProvideRpcApiFactory implements Factory<RpcApi> {
  private final AppStageModule module;
  private final Provider<Rpcfit> rpcfitProvider;

  public AppStageModule_ProvideRpcApiFactory(
      AppStageModule module, Provider<Rpcfit> rpcfitProvider) {
    assert module != null;
    this.module = module;
    assert rpcfitProvider != null;
    this.rpcfitProvider = rpcfitProvider;
  }

  @Override
  public RpcApi get() {
    // This second RpcApi source is built from Rpcfit, whereas the AppModule factory uses a
    // RequestManager; a null result from this module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRpcApi(rpcfitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RpcApi> create(AppStageModule module, Provider<Rpcfit> rpcfitProvider) {
    return new AppStageModule_ProvideRpcApiFactory(module, rpcfitProvider);
  }
}
