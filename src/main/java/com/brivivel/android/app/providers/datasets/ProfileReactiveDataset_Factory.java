/*
 * Builds ProfileReactiveDataset instances for dependency injection. The constructor stores one
 * members injector and four providers. Each get call asks every provider for a value and passes
 * the values to the ProfileReactiveDataset constructor in the order preferences, mapper, write
 * handler, user profile provider. It then passes the new object through the members injector
 * before returning it. The static create method wires the same five arguments into a new factory.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileReactiveDataset_Factory implements Factory<ProfileReactiveDataset> {
  private final MembersInjector<ProfileReactiveDataset> profileReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<UserProfileProvider> userProfileProvider;

  public ProfileReactiveDataset_Factory(
      MembersInjector<ProfileReactiveDataset> profileReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<UserProfileProvider> userProfileProvider) {
    // These asserts run only when JVM assertions are enabled; without them a null provider is
    // stored and only fails later, with a NullPointerException inside get.
    assert profileReactiveDatasetMembersInjector != null;
    this.profileReactiveDatasetMembersInjector = profileReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public ProfileReactiveDataset get() {
    // The object is constructed before member injection, so any injected fields are still unset
    // while the constructor runs; the provider order here must follow the constructor's parameter
    // order.
    return MembersInjectors.injectMembers(
        profileReactiveDatasetMembersInjector,
        new ProfileReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            userProfileProvider.get()));
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static Factory<ProfileReactiveDataset> create(
      MembersInjector<ProfileReactiveDataset> profileReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<UserProfileProvider> userProfileProvider) {
    return new ProfileReactiveDataset_Factory(
        profileReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        userProfileProvider);
  }
}
