/*
 * Dependency-injection factory for TimelineReactiveDataset. It keeps one members injector and four
 * providers. Each get call asks every provider for a value and calls the dataset constructor with
 * the RPC API first, then preferences, mapper and write handler. It then passes the result through
 * the members injector.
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

public final class TimelineReactiveDataset_Factory implements Factory<TimelineReactiveDataset> {
  private final MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;

  public TimelineReactiveDataset_Factory(
      MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider) {
    // These asserts apply only with JVM assertions enabled; otherwise a null provider is stored
    // and surfaces as a NullPointerException inside get.
    assert timelineReactiveDatasetMembersInjector != null;
    this.timelineReactiveDatasetMembersInjector = timelineReactiveDatasetMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
  }

  @Override
  public TimelineReactiveDataset get() {
    // The RPC API comes first here, unlike the other dataset factories, because this constructor
    // takes it first; member injection happens only after construction.
    return MembersInjectors.injectMembers(
        timelineReactiveDatasetMembersInjector,
        new TimelineReactiveDataset(
            rpcApiProvider.get(),
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get()));
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static Factory<TimelineReactiveDataset> create(
      MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider) {
    return new TimelineReactiveDataset_Factory(
        timelineReactiveDatasetMembersInjector,
        rpcApiProvider,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider);
  }
}
