/*
 * Creates the RequestManager for injection by gathering an AccessManager, default RpcHeaders and
 * an RpcApiClient from their providers and handing all three to
 * AppStageModule.provideRequestManager. Each get() reads all three providers again and calls the
 * module again, so whether one RequestManager is reused depends on scoping outside this class. A
 * null from the module is rejected with NullPointerException.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStageModule_ProvideRequestManagerFactory implements Factory<RequestManager> {
  private final AppStageModule module;
  private final Provider<AccessManager> accessManagerProvider;
  private final Provider<RpcHeaders> defaultHeadersProvider;
  /**
   * All three are stored as providers, so nothing is resolved when the factory is built; the
   * dependencies are first requested inside get().
   */
  private final Provider<RpcApiClient> rpcApiClientProvider;

  /**
   * Each assert runs only when JVM assertions are enabled; without them, null providers are stored
   * and fail on the first get().
   */
  public AppStageModule_ProvideRequestManagerFactory(
      AppStageModule module,
      Provider<AccessManager> accessManagerProvider,
      Provider<RpcHeaders> defaultHeadersProvider,
      Provider<RpcApiClient> rpcApiClientProvider) {
    assert module != null;
    this.module = module;
    assert accessManagerProvider != null;
    this.accessManagerProvider = accessManagerProvider;
    assert defaultHeadersProvider != null;
    this.defaultHeadersProvider = defaultHeadersProvider;
    assert rpcApiClientProvider != null;
    this.rpcApiClientProvider = rpcApiClientProvider;
  }

  @Override
  public RequestManager get() {
    // Arguments are evaluated left to right: access manager, then headers, then client. If one
    // provider throws, the later ones are not asked and the module is not called.
    return Preconditions.checkNotNull(
        module.provideRequestManager(
            accessManagerProvider.get(), defaultHeadersProvider.get(), rpcApiClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestManager> create(
      AppStageModule module,
      Provider<AccessManager> accessManagerProvider,
      Provider<RpcHeaders> defaultHeadersProvider,
      Provider<RpcApiClient> rpcApiClientProvider) {
    return new AppStageModule_ProvideRequestManagerFactory(
        module, accessManagerProvider, defaultHeadersProvider, rpcApiClientProvider);
  }
}
