/*
 * Builds a RequestDemoPresenterImpl for dependency injection. Each get() call fetches the RPC API
 * and the user profile provider from their providers, constructs a new presenter, and then runs
 * the members injector on it before returning it.
 */
package com.brivivel.android.app.mvp.help;

import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RequestDemoPresenterImpl_Factory implements Factory<RequestDemoPresenterImpl> {
  private final MembersInjector<RequestDemoPresenterImpl> requestDemoPresenterImplMembersInjector;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<UserProfileProvider> userProfileProvider;

  public RequestDemoPresenterImpl_Factory(
      MembersInjector<RequestDemoPresenterImpl> requestDemoPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<UserProfileProvider> userProfileProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as it is.
    assert requestDemoPresenterImplMembersInjector != null;
    this.requestDemoPresenterImplMembersInjector = requestDemoPresenterImplMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public RequestDemoPresenterImpl get() {
    return MembersInjectors.injectMembers(
        requestDemoPresenterImplMembersInjector,
        new RequestDemoPresenterImpl(rpcApiProvider.get(), userProfileProvider.get()));
  }

  /**
   * Static entry point that is equivalent to calling the constructor with the same three
   * arguments.
   */
  public static Factory<RequestDemoPresenterImpl> create(
      MembersInjector<RequestDemoPresenterImpl> requestDemoPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<UserProfileProvider> userProfileProvider) {
    return new RequestDemoPresenterImpl_Factory(
        requestDemoPresenterImplMembersInjector, rpcApiProvider, userProfileProvider);
  }
}
