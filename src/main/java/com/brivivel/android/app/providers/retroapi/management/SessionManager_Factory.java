/*
 * Builds SessionManager instances from providers for the persister, RPC client and default
 * headers.
 */
package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<Persister> persisterProvider;

  private final Provider<RpcApiClient> rpcApiClientProvider;

  private final Provider<RpcHeaders> defaultHeadersProvider;

  public SessionManager_Factory(
      Provider<Persister> persisterProvider,
      Provider<RpcApiClient> rpcApiClientProvider,
      Provider<RpcHeaders> defaultHeadersProvider) {
    // Null providers are rejected only when assertions are enabled.
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert rpcApiClientProvider != null;
    this.rpcApiClientProvider = rpcApiClientProvider;
    assert defaultHeadersProvider != null;
    this.defaultHeadersProvider = defaultHeadersProvider;
  }

  @Override
  public SessionManager get() {
    // Each call returns a new SessionManager with its own lock, so sharing one instance depends on
    // the scope of whatever injects it.
    return new SessionManager(
        persisterProvider.get(), rpcApiClientProvider.get(), defaultHeadersProvider.get());
  }

  public static Factory<SessionManager> create(
      Provider<Persister> persisterProvider,
      Provider<RpcApiClient> rpcApiClientProvider,
      Provider<RpcHeaders> defaultHeadersProvider) {
    // Wraps the given providers without calling them.
    return new SessionManager_Factory(
        persisterProvider, rpcApiClientProvider, defaultHeadersProvider);
  }

  /** Proxies {@link SessionManager#SessionManager(Persister, RpcApiClient, RpcHeaders)}. */
  public static SessionManager newSessionManager(
      Persister persister, RpcApiClient rpcApiClient, RpcHeaders defaultHeaders) {
    // Builds from ready instances, bypassing the providers.
    return new SessionManager(persister, rpcApiClient, defaultHeaders);
  }
}
