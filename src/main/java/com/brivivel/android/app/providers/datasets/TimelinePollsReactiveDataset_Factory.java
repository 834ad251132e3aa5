/*
 * Dependency-injection factory for TimelinePollsReactiveDataset. It stores a members injector and
 * four providers. On each get it asks every provider for a value and calls the dataset constructor
 * with preferences, mapper, write handler and RPC API, in that order. It then runs the members
 * injector on the new object and returns it.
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

public final class TimelinePollsReactiveDataset_Factory implements Factory<TimelinePollsReactiveDataset> {
  private final MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public TimelinePollsReactiveDataset_Factory(
      MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
    // The asserts run only when JVM assertions are enabled; without them a null provider is
    // accepted here and fails with a NullPointerException when get calls it.
    assert timelinePollsReactiveDatasetMembersInjector != null;
    this.timelinePollsReactiveDatasetMembersInjector = timelinePollsReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public TimelinePollsReactiveDataset get() {
    // Member injection runs after the constructor returns, so injected fields are unset during
    // construction; the order of provider values must follow the constructor's parameter order.
    return MembersInjectors.injectMembers(
        timelinePollsReactiveDatasetMembersInjector,
        new TimelinePollsReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            rpcApiProvider.get()));
  }

  /**
   * Static entry point that passes its arguments straight to the constructor.
   */
  public static Factory<TimelinePollsReactiveDataset> create(
      MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new TimelinePollsReactiveDataset_Factory(
        timelinePollsReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        rpcApiProvider);
  }
}
