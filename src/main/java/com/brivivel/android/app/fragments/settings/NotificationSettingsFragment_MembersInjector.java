/*
 * Fills the three dependency fields of a NotificationSettingsFragment from Dagger providers
 * captured at construction. The constructor and create store one Provider per dependency.
 * injectMembers then calls get on each provider and writes the result straight into the fragment's
 * rpcApi, userProfileProvider and sharedPreferences fields, so those fields must stay assignable
 * from this package. Each static inject method sets a single one of those fields the same way.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.SharedPreferences;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector
    implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<UserProfileProvider> userProfileProviderProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<UserProfileProvider> userProfileProviderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored quietly and fails later with a NullPointerException at its first get.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert userProfileProviderProvider != null;
    this.userProfileProviderProvider = userProfileProviderProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<UserProfileProvider> userProfileProviderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NotificationSettingsFragment_MembersInjector(
        rpcApiProvider, userProfileProviderProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // Fails fast with a clear message instead of the bare NullPointerException that the first
    // field write would raise.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get asks its provider afresh, so whether the fragment shares an instance with other
    // objects depends on how that binding is scoped.
    instance.rpcApi = rpcApiProvider.get();
    instance.userProfileProvider = userProfileProviderProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRpcApi(
      NotificationSettingsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectUserProfileProvider(
      NotificationSettingsFragment instance, Provider<UserProfileProvider> userProfileProviderProvider) {
    instance.userProfileProvider = userProfileProviderProvider.get();
  }

  public static void injectSharedPreferences(
      NotificationSettingsFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
