/*
 * Fills a DevicesManageFragment's injected fields by delegating every field to the static helpers
 * of the base logout fragment's injector. Those helpers set the app id, RPC API and user profile
 * provider fields. create only wraps the constructor, and injectMembers does the work.
 */
package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.fragments.base.BaseLogoutFragment_MembersInjector;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DevicesManageFragment_MembersInjector
    implements MembersInjector<DevicesManageFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<UserProfileProvider> userProfileProvider;

  public DevicesManageFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<UserProfileProvider> userProfileProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<DevicesManageFragment> create(
      Provider<String> appIdProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<UserProfileProvider> userProfileProvider) {
    return new DevicesManageFragment_MembersInjector(
        appIdProvider, rpcApiProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(DevicesManageFragment instance) {
    // A null instance fails here with an explicit message, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three fields are set through the base class's injector, so this class adds no field of
    // its own.
    BaseLogoutFragment_MembersInjector.injectAppId(instance, appIdProvider);
    BaseLogoutFragment_MembersInjector.injectRpcApi(instance, rpcApiProvider);
    BaseLogoutFragment_MembersInjector.injectUserProfileProvider(instance, userProfileProvider);
  }
}
