/*
 * Builds HubSettingsReactiveDataset instances for dependency injection. It stores a members
 * injector and one provider per constructor argument. get resolves each provider, constructs the
 * dataset, then applies field injection to it. create only forwards to the constructor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HubSettingsReactiveDataset_Factory
    implements Factory<HubSettingsReactiveDataset> {
  /**
   * Runs field injection after construction, so injected fields are unset while the dataset
   * constructor runs.
   */
  private final MembersInjector<HubSettingsReactiveDataset>
      hubSettingsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  /**
   * Supplies the settings provider that the dataset hands its reads and reloads to.
   */
  private final Provider<AppSettingsProvider> appSettingsProvider;

  public HubSettingsReactiveDataset_Factory(
      MembersInjector<HubSettingsReactiveDataset>
          hubSettingsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<AppSettingsProvider> appSettingsProvider) {
    // Checked only when assertions are enabled. A null provider otherwise fails at the first get.
    assert hubSettingsReactiveDatasetMembersInjector != null;
    this.hubSettingsReactiveDatasetMembersInjector =
        hubSettingsReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  /**
   * Each call creates a new dataset. Each provider is queried again, so sharing of
   * SharedPreferences, ObjectMapper, Handler and settings provider depends on those providers.
   */
  @Override
  public HubSettingsReactiveDataset get() {
    // Arguments are taken in constructor order: SharedPreferences, ObjectMapper, Handler,
    // AppSettingsProvider.
    return MembersInjectors.injectMembers(
        hubSettingsReactiveDatasetMembersInjector,
        new HubSettingsReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            appSettingsProvider.get()));
  }

  /**
   * Static entry mirroring the constructor, returning the factory typed as Factory.
   */
  public static Factory<HubSettingsReactiveDataset> create(
      MembersInjector<HubSettingsReactiveDataset>
          hubSettingsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<AppSettingsProvider> appSettingsProvider) {  
    return new HubSettingsReactiveDataset_Factory(
        hubSettingsReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        appSettingsProvider);
  }
}
