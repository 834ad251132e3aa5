/*
 * Builds RequestManager instances from providers for its access manager, default headers and RPC
 * client.
 */
package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestManager_Factory implements Factory<RequestManager> {
  private final Provider<AccessManager> accessManagerProvider;

  private final Provider<RpcHeaders> defaultHeadersProvider;

  private final Provider<RpcApiClient> rpcApiClientProvider;

  public RequestManager_Factory(
      Provider<AccessManager> accessManagerProvider,
      Provider<RpcHeaders> defaultHeadersProvider,
      Provider<RpcApiClient> rpcApiClientProvider) {
    // Null providers are rejected only when assertions are enabled.
    assert accessManagerProvider != null;
    this.accessManagerProvider = accessManagerProvider;
    assert defaultHeadersProvider != null;
    this.defaultHeadersProvider = defaultHeadersProvider;
    assert rpcApiClientProvider != null;
    this.rpcApiClientProvider = rpcApiClientProvider;
  }

  @Override
  public RequestManager get() {
    // Each call asks all three providers again and returns a new RequestManager, so any sharing
    // depends on how those providers are scoped.
    return new RequestManager(
        accessManagerProvider.get(),
        defaultHeadersProvider.get(),
        rpcApiClientProvider.get());
  }

  public static Factory<RequestManager> create(
      Provider<AccessManager> accessManagerProvider,
      Provider<RpcHeaders> defaultHeadersProvider,
      Provider<RpcApiClient> rpcApiClientProvider) {
    // Static entry point that wraps the given providers in a new factory without calling them.
    return new RequestManager_Factory(
        accessManagerProvider, defaultHeadersProvider, rpcApiClientProvider);
  }
}
