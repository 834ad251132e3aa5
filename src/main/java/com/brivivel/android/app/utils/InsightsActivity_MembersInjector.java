/*
 * Fills the two injected fields of an InsightsActivity from their providers. injectMembers sets
 * both fields, calling each provider once per injection. The static inject methods set one field
 * each from the provider they are given. create just wraps the two providers in a new injector.
 */
package com.brivivel.android.app.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightsActivity_MembersInjector implements MembersInjector<InsightsActivity> {
  private final Provider<String> appIdProvider;

  private final Provider<Boolean> isSingleProvider;

  public InsightsActivity_MembersInjector(
      Provider<String> appIdProvider, Provider<Boolean> isSingleProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
  }

  public static MembersInjector<InsightsActivity> create(
      Provider<String> appIdProvider, Provider<Boolean> isSingleProvider) {
    return new InsightsActivity_MembersInjector(appIdProvider, isSingleProvider);
  }

  @Override
  public void injectMembers(InsightsActivity instance) {
    // A null target fails at once with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.isSingle = isSingleProvider.get();
  }

  public static void injectAppId(InsightsActivity instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectIsSingle(InsightsActivity instance, Provider<Boolean> isSingleProvider) {
    instance.isSingle = isSingleProvider.get();
  }
}
