/*
 * Sets the rpcApi field of a ResetPasswordStep1Fragment from a single Provider, calling get() once
 * per injection.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordStep1Fragment_MembersInjector implements MembersInjector<ResetPasswordStep1Fragment> {
  private final Provider<RpcApi> rpcApiProvider;

  /**
   * The assert only runs when JVM assertions are enabled.
   */
  public ResetPasswordStep1Fragment_MembersInjector(Provider<RpcApi> rpcApiProvider) {  
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<ResetPasswordStep1Fragment> create(
      Provider<RpcApi> rpcApiProvider) {  
      return new ResetPasswordStep1Fragment_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(ResetPasswordStep1Fragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Static form of the same single-field injection.
   */
  public static void injectRpcApi(ResetPasswordStep1Fragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
