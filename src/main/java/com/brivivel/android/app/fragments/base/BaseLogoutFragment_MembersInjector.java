/*
 * Dagger MembersInjector for BaseLogoutFragment: it holds providers for the app id, RPC API and
 * user profile provider and assigns each field from its provider's get() in injectMembers, with
 * static methods that set one field each. It sits in the fragment's package alongside the fields
 * it writes.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLogoutFragment_MembersInjector implements MembersInjector<BaseLogoutFragment> {
  private final Provider<String> appIdProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<UserProfileProvider> userProfileProvider;

  public BaseLogoutFragment_MembersInjector(
      Provider<String> appIdProvider, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<UserProfileProvider> userProfileProvider) {
    // These checks only run with assertions enabled; otherwise a null provider fails at get().
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<BaseLogoutFragment> create(Provider<String> appIdProvider, Provider<RpcApi> rpcApiProvider, Provider<UserProfileProvider> userProfileProvider) {  
      return new BaseLogoutFragment_MembersInjector(appIdProvider, rpcApiProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(BaseLogoutFragment instance) {
    // Fails with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The String provider supplies the field marked @AppId, which logoutMyDevice passes along when
    // starting LogoutActivity.
    instance.appId = appIdProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.userProfileProvider = userProfileProvider.get();
  }

  public static void injectAppId(BaseLogoutFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectRpcApi(BaseLogoutFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectUserProfileProvider(BaseLogoutFragment instance, Provider<UserProfileProvider> userProfileProvider) {
    instance.userProfileProvider = userProfileProvider.get();
  }
}
