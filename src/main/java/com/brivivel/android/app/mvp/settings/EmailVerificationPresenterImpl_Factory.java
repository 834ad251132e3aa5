/*
 * Dagger factory that builds an EmailVerificationPresenterImpl from four providers and then runs
 * the members injector on the result. Each get() call creates a new instance.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Registered with Dagger as the Factory for this presenter type.
 */
public final class EmailVerificationPresenterImpl_Factory implements Factory<EmailVerificationPresenterImpl> {
  private final MembersInjector<EmailVerificationPresenterImpl> emailVerificationPresenterImplMembersInjector;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<RpcApi> rpcApiProvider;

  /**
   * Despite its name, this field holds a Provider that yields a UserProfileProvider.
   */
  private final Provider<UserProfileProvider> userProfileProvider;

  public EmailVerificationPresenterImpl_Factory(MembersInjector<EmailVerificationPresenterImpl> emailVerificationPresenterImplMembersInjector, Provider<ObjectMapper> mapperProvider, Provider<OkHttpClient> httpClientProvider, Provider<RpcApi> rpcApiProvider, Provider<UserProfileProvider> userProfileProvider) {  
    // These null checks run only when JVM assertions are enabled.
    assert emailVerificationPresenterImplMembersInjector != null;
    this.emailVerificationPresenterImplMembersInjector = emailVerificationPresenterImplMembersInjector;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public EmailVerificationPresenterImpl get() {  
    // The providers are queried in constructor order, once each per call, before members
    // injection.
    return MembersInjectors.injectMembers(emailVerificationPresenterImplMembersInjector, new EmailVerificationPresenterImpl(mapperProvider.get(), httpClientProvider.get(), rpcApiProvider.get(), userProfileProvider.get()));
  }

  /**
   * Static creator that forwards its arguments unchanged to the constructor.
   */
  public static Factory<EmailVerificationPresenterImpl> create(MembersInjector<EmailVerificationPresenterImpl> emailVerificationPresenterImplMembersInjector, Provider<ObjectMapper> mapperProvider, Provider<OkHttpClient> httpClientProvider, Provider<RpcApi> rpcApiProvider, Provider<UserProfileProvider> userProfileProvider) {  
    return new EmailVerificationPresenterImpl_Factory(emailVerificationPresenterImplMembersInjector, mapperProvider, httpClientProvider, rpcApiProvider, userProfileProvider);
  }
}
