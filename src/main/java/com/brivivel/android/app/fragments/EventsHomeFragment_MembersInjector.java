/*
 * Fills EventsHomeFragment's seven @Inject fields from Providers supplied at construction. create
 * and the constructor only store the providers. injectMembers asks each provider for a value at
 * the moment of injection and assigns it, so a provider that returns new objects gives each
 * injected fragment its own. The static inject methods each set one field from a given provider,
 * for callers that need a single field.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsHomeFragment_MembersInjector implements MembersInjector<EventsHomeFragment> {
  /**
   * Providers are kept rather than values, so nothing is obtained until injectMembers runs.
   */
  private final Provider<String> appIdProvider;

  private final Provider<EventsPresenter> presenterProvider;

  private final Provider<SharedPreferences> mGlobalPrefsProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  public EventsHomeFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<EventsPresenter> presenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<KeenHelper> keenHelperProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails on its first get().
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mGlobalPrefsProvider != null;
    this.mGlobalPrefsProvider = mGlobalPrefsProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<EventsHomeFragment> create(
      Provider<String> appIdProvider,
      Provider<EventsPresenter> presenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<KeenHelper> keenHelperProvider) {
    return new EventsHomeFragment_MembersInjector(
        appIdProvider,
        presenterProvider,
        mGlobalPrefsProvider,
        appMetadataHelperProvider,
        notificationsPresenterProvider,
        colorsCursorProvider,
        keenHelperProvider);
  }

  @Override
  public void injectMembers(EventsHomeFragment instance) {
    // A null fragment is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get() call per injection, so injecting the same fragment twice calls
    // every provider again and overwrites the fields.
    instance.appId = appIdProvider.get();
    instance.presenter = presenterProvider.get();
    instance.mGlobalPrefs = mGlobalPrefsProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    // The cursor itself is stored, not its state. The fragment reads the current state at each
    // onStart.
    instance.colorsCursor = colorsCursorProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * Sets only appId and does no null check. A null instance throws NullPointerException after the
   * provider has already been called.
   */
  public static void injectAppId(EventsHomeFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectPresenter(EventsHomeFragment instance, Provider<EventsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMGlobalPrefs(EventsHomeFragment instance, Provider<SharedPreferences> mGlobalPrefsProvider) {
    instance.mGlobalPrefs = mGlobalPrefsProvider.get();
  }

  public static void injectAppMetadataHelper(EventsHomeFragment instance, Provider<AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  public static void injectNotificationsPresenter(EventsHomeFragment instance, Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectColorsCursor(EventsHomeFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }

  public static void injectKeenHelper(EventsHomeFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
