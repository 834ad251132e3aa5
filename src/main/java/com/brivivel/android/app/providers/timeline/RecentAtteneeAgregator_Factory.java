/*
 * Supplies RecentAtteneeAgregator instances to dependency injection. The constructor stores one
 * Provider per constructor argument, and each get() call draws a value from all four providers to
 * build a new aggregator.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentAtteneeAgregator_Factory implements Factory<RecentAtteneeAgregator> {
  private final Provider<AppSettingsProvider> appSettingsProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public RecentAtteneeAgregator_Factory(Provider<AppSettingsProvider> appSettingsProvider, Provider<ObjectMapper> mapperProvider, Provider<SharedPreferences> preferencesProvider, Provider<RpcApi> rpcApiProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later inside get().
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override public RecentAtteneeAgregator get() {
    // Argument order must match the RecentAtteneeAgregator constructor: settings, mapper,
    // preferences, then RPC API.
    return new RecentAtteneeAgregator(appSettingsProvider.get(), mapperProvider.get(), preferencesProvider.get(), rpcApiProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory.
   */
  public static Factory<RecentAtteneeAgregator> create(Provider<AppSettingsProvider> appSettingsProvider, Provider<ObjectMapper> mapperProvider, Provider<SharedPreferences> preferencesProvider, Provider<RpcApi> rpcApiProvider) {
    return new RecentAtteneeAgregator_Factory(appSettingsProvider, mapperProvider, preferencesProvider, rpcApiProvider);
  }
}
