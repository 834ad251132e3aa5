/*
 * Injects the RPC API client into a news query fragment. create wraps one provider. injectMembers
 * null-checks the fragment and then sets rpcApi from a get call. The static injectRpcApi sets the
 * same field without that check. The constructor's assert guards against a null provider only when
 * assertions are enabled.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsQueryFragment_MembersInjector
    implements MembersInjector<NewsQueryFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  public NewsQueryFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider) {
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<NewsQueryFragment> create(
      Provider<RpcApi> rpcApiProvider) {
    return new NewsQueryFragment_MembersInjector(
        rpcApiProvider);
  }

  @Override
  public void injectMembers(NewsQueryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectRpcApi(
      NewsQueryFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
