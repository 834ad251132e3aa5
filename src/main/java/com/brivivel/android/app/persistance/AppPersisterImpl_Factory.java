/*
 * Dagger factory that builds an AppPersisterImpl on each call to get(). It resolves a preferences
 * object and a mapper from its providers and constructs the persister, whose constructor registers
 * all delegates. It then runs the members injector over the finished object. create() is a static
 * wrapper around the constructor.
 */
package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppPersisterImpl_Factory implements Factory<AppPersisterImpl> {
  private final MembersInjector<AppPersisterImpl> appPersisterImplMembersInjector;
  private final Provider<SharedPreferences> applicationPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;

  public AppPersisterImpl_Factory(
      MembersInjector<AppPersisterImpl> appPersisterImplMembersInjector,
      Provider<SharedPreferences> applicationPreferencesProvider,
      Provider<ObjectMapper> mapperProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException inside get().
    assert appPersisterImplMembersInjector != null;
    this.appPersisterImplMembersInjector = appPersisterImplMembersInjector;
    assert applicationPreferencesProvider != null;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AppPersisterImpl get() {
    // Construction comes before member injection, so injected fields are not yet set while the
    // constructors register delegates. Every call builds a new instance.
    return MembersInjectors.injectMembers(
        appPersisterImplMembersInjector,
        new AppPersisterImpl(
            applicationPreferencesProvider.get(), mapperProvider.get()));
  }

  public static Factory<AppPersisterImpl> create(
      MembersInjector<AppPersisterImpl> appPersisterImplMembersInjector,
      Provider<SharedPreferences> applicationPreferencesProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new AppPersisterImpl_Factory(
        appPersisterImplMembersInjector, applicationPreferencesProvider, mapperProvider);
  }
}
