/*
 * Fills the three dependency fields of a TimeLineCustomItemsProvider from Dagger providers: the
 * dataset, the shared preferences and the Jackson mapper. The constructor keeps the providers, and
 * each injectMembers call pulls one fresh value from every provider and writes it into the target.
 * The static inject methods set a single field from a given provider, for callers that need only
 * one of them.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeLineCustomItemsProvider_MembersInjector implements MembersInjector<TimeLineCustomItemsProvider> {
  /**
   * Supplies the value written to the target's profileReactiveDataset field.
   */
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  /**
   * Supplies the value written to the target's preferences field, despite the provider's name.
   */
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  /**
   * Supplies the value written to the target's mapper field.
   */
  private final Provider<ObjectMapper> mObjectMapperProvider;

  public TimeLineCustomItemsProvider_MembersInjector(
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, 
      Provider<SharedPreferences> mSharedPreferencesProvider, 
      Provider<ObjectMapper> mObjectMapperProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null provider may otherwise
    // go unnoticed until injectMembers calls get on it.
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mObjectMapperProvider != null;
    this.mObjectMapperProvider = mObjectMapperProvider;
  }

  public static MembersInjector<TimeLineCustomItemsProvider> create(
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, 
      Provider<SharedPreferences> mSharedPreferencesProvider, 
      Provider<ObjectMapper> mObjectMapperProvider) {
    return new TimeLineCustomItemsProvider_MembersInjector(profileReactiveDatasetProvider, mSharedPreferencesProvider, mObjectMapperProvider);
  }

  @Override
  public void injectMembers(TimeLineCustomItemsProvider instance) {
    // A null target fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per field on every injection, so two targets share an instance only if
    // the provider itself hands back the same one.
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
    instance.preferences = mSharedPreferencesProvider.get();
    instance.mapper = mObjectMapperProvider.get();
  }

  /**
   * Sets just the dataset field; unlike injectMembers it does not check instance for null.
   */
  public static void injectProfileReactiveDataset(
      TimeLineCustomItemsProvider instance, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
  }

  /**
   * The method name follows the provider, but the field it sets on the target is preferences.
   */
  public static void injectMSharedPreferences(
      TimeLineCustomItemsProvider instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.preferences = mSharedPreferencesProvider.get();
  }

  /**
   * The method name follows the provider, but the field it sets on the target is mapper.
   */
  public static void injectMObjectMapper(
      TimeLineCustomItemsProvider instance, Provider<ObjectMapper> mObjectMapperProvider) {
    instance.mapper = mObjectMapperProvider.get();
  }
}
