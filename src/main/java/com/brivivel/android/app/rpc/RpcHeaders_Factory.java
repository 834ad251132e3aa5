/*
 * Builds an RpcHeaders for the app id that the provider supplies. Each get gives a new instance
 * with only the id-based keys set.
 */
package com.brivivel.android.app.rpc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RpcHeaders_Factory implements Factory<RpcHeaders> {
  private final Provider<String> appIdProvider;

  public RpcHeaders_Factory(Provider<String> appIdProvider) {
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public RpcHeaders get() {
    return new RpcHeaders(appIdProvider.get());
  }

  public static Factory<RpcHeaders> create(Provider<String> appIdProvider) {
    return new RpcHeaders_Factory(appIdProvider);
  }
}
