/*
 * Dagger factory for BadgeTagsReactiveDataset: each get constructs a dataset from the four
 * providers, then runs the members injector on it before returning it. The constructor only stores
 * the providers, and nothing is resolved until get is called.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BadgeTagsReactiveDataset_Factory implements Factory<BadgeTagsReactiveDataset> {
  /**
   * Runs field and method injection on the new dataset after construction, so injected members are
   * set only once get returns.
   */
  private final MembersInjector<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetMembersInjector;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<Handler> writeHandlerProvider;

  public BadgeTagsReactiveDataset_Factory(
      MembersInjector<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider) {
    // These null checks take effect only with JVM assertions enabled; otherwise nulls are stored
    // as given.
    assert badgeTagsReactiveDatasetMembersInjector != null;
    this.badgeTagsReactiveDatasetMembersInjector = badgeTagsReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
  }

  @Override
  public BadgeTagsReactiveDataset get() {
    // Providers are resolved in constructor order: preferences, RPC API, mapper, then write
    // handler. The class is annotated @AppStageScope, but this method itself builds a new instance
    // on every call.
    return MembersInjectors.injectMembers(
        badgeTagsReactiveDatasetMembersInjector,
        new BadgeTagsReactiveDataset(
            sharedPreferencesProvider.get(),
            rpcApiProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get()));
  }

  /**
   * Static form of the constructor returning the Factory interface; its argument order matches the
   * constructor.
   */
  public static Factory<BadgeTagsReactiveDataset> create(
      MembersInjector<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider) {
    return new BadgeTagsReactiveDataset_Factory(
        badgeTagsReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        rpcApiProvider,
        mapperProvider,
        writeHandlerProvider);
  }
}
