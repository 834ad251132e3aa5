/*
 * Builds an RpcApi for injection by taking a RequestManager from its provider and passing it to
 * AppModule.provideAppRpcApi, rejecting a null result.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppRpcApiFactory implements Factory<RpcApi> {
  private final AppModule module;
  /**
   * Kept as a provider, so the RequestManager is requested on each get() call rather than captured
   * at construction.
   */
  private final Provider<RequestManager> requestManagerProvider;

  public AppModule_ProvideAppRpcApiFactory(
      AppModule module, Provider<RequestManager> requestManagerProvider) {
    assert module != null;
    this.module = module;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public RpcApi get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never receive a null RpcApi.
    return Preconditions.checkNotNull(
        module.provideAppRpcApi(requestManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RpcApi> create(
      AppModule module, Provider<RequestManager> requestManagerProvider) {
    return new AppModule_ProvideAppRpcApiFactory(module, requestManagerProvider);
  }
}
