/*
 * Builds AccessManager instances from providers for the session manager and the settings cursor.
 */
package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessManager_Factory implements Factory<AccessManager> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Cursor<AccessSettings.State>> appSettingsLazyCursorProvider;

  public AccessManager_Factory(
      Provider<SessionManager> sessionManagerProvider,
      Provider<Cursor<AccessSettings.State>> appSettingsLazyCursorProvider) {
    // Null providers are rejected only when assertions are enabled.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert appSettingsLazyCursorProvider != null;
    this.appSettingsLazyCursorProvider = appSettingsLazyCursorProvider;
  }

  @Override
  public AccessManager get() {
    // Each get makes a new AccessManager. DoubleCheck.lazy wraps the cursor provider, so the
    // cursor is fetched only when first needed and is then reused by that instance.
    return new AccessManager(
        sessionManagerProvider.get(), DoubleCheck.lazy(appSettingsLazyCursorProvider));
  }

  public static Factory<AccessManager> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<Cursor<AccessSettings.State>> appSettingsLazyCursorProvider) {
    return new AccessManager_Factory(sessionManagerProvider, appSettingsLazyCursorProvider);
  }

  /** Proxies {@link AccessManager#AccessManager(SessionManager, Lazy)}. */
  public static AccessManager newAccessManager(
      SessionManager sessionManager, Lazy<Cursor<AccessSettings.State>> appSettingsLazyCursor) {
    // Builds directly from ready instances, skipping the providers, so the caller supplies the
    // Lazy itself.
    return new AccessManager(sessionManager, appSettingsLazyCursor);
  }
}
