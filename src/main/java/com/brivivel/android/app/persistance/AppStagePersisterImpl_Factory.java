/*
 * Dagger factory for AppStagePersisterImpl. It holds one provider per constructor argument plus a
 * members injector. On each get() it resolves all six providers, builds a new persister and then
 * injects its members. The two String providers feed the appId and eventId parameters in that
 * order. Because those values form the config file name, swapping the two would point the
 * persister at a different file.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppStagePersisterImpl_Factory implements Factory<AppStagePersisterImpl> {
  private final MembersInjector<AppStagePersisterImpl> appStagePersisterImplMembersInjector;
  private final Provider<Persister> appPersisterProvider;
  private final Provider<SharedPreferences> appPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Context> contextProvider;
  private final Provider<String> appIdProvider;
  private final Provider<String> eventIdProvider;

  public AppStagePersisterImpl_Factory(
      MembersInjector<AppStagePersisterImpl> appStagePersisterImplMembersInjector,
      Provider<Persister> appPersisterProvider,
      Provider<SharedPreferences> appPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Context> contextProvider,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider) {
    // These asserts only fire with JVM assertions enabled. Without them, a null provider fails
    // with a NullPointerException when get() runs.
    assert appStagePersisterImplMembersInjector != null;
    this.appStagePersisterImplMembersInjector = appStagePersisterImplMembersInjector;
    assert appPersisterProvider != null;
    this.appPersisterProvider = appPersisterProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public AppStagePersisterImpl get() {
    // Values are passed in constructor-parameter order. Every provider is queried on each call, so
    // bindings that are not scoped supply fresh dependencies for each new persister.
    return MembersInjectors.injectMembers(
        appStagePersisterImplMembersInjector,
        new AppStagePersisterImpl(
            appPersisterProvider.get(),
            appPreferencesProvider.get(),
            mapperProvider.get(),
            contextProvider.get(),
            appIdProvider.get(),
            eventIdProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor. It adds no checks beyond the constructor's
   * asserts.
   */
  public static Factory<AppStagePersisterImpl> create(
      MembersInjector<AppStagePersisterImpl> appStagePersisterImplMembersInjector,
      Provider<Persister> appPersisterProvider,
      Provider<SharedPreferences> appPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Context> contextProvider,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider) {
    return new AppStagePersisterImpl_Factory(
        appStagePersisterImplMembersInjector,
        appPersisterProvider,
        appPreferencesProvider,
        mapperProvider,
        contextProvider,
        appIdProvider,
        eventIdProvider);
  }
}
