/*
 * Builds a UserProfileProvider for dependency injection from three injected Provider instances:
 * one for a dispatcher, one for a cursor over UserProfile.State and one for an AppMetadataHelper.
 * The constructor only stores the providers and does not resolve them. Each get call asks all
 * three providers again and builds a new UserProfileProvider.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.meta.UserProfile;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileProvider_Factory implements Factory<UserProfileProvider> {
  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Cursor<UserProfile.State>> userProfileCursorProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  public UserProfileProvider_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<UserProfile.State>> userProfileCursorProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later, inside get.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert userProfileCursorProvider != null;
    this.userProfileCursorProvider = userProfileCursorProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
  }

  @Override
  public UserProfileProvider get() {
    // The providers are resolved in the constructor's parameter order: dispatcher first, then
    // cursor, then metadata helper.
    return new UserProfileProvider(
        dispatcherProvider.get(),
        userProfileCursorProvider.get(),
        appMetadataHelperProvider.get());
  }

  public static Factory<UserProfileProvider> create(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<UserProfile.State>> userProfileCursorProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    return new UserProfileProvider_Factory(
        dispatcherProvider, userProfileCursorProvider, appMetadataHelperProvider);
  }
}
