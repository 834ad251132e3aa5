/*
 * Fills the four injected fields of a SchedulePagerFragment from Dagger providers: shared
 * preferences, the app configs provider, the notifications presenter and a Reductor cursor over
 * appearance colors. A component builds one injector through create and then calls injectMembers
 * on each fragment instance. At that moment each field is set to its provider's get() result, so
 * the fragment holds that value and never the provider itself. The static inject methods each set
 * a single field and need no injector instance.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulePagerFragment_MembersInjector implements MembersInjector<SchedulePagerFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks each provider anew.
   */
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public SchedulePagerFragment_MembersInjector(Provider<SharedPreferences> sharedPrefsProvider, Provider<AppConfigsProvider> appConfigsProvider, Provider<NotificationsPresenter> notificationsPresenterProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, on its first get().
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<SchedulePagerFragment> create(Provider<SharedPreferences> sharedPrefsProvider, Provider<AppConfigsProvider> appConfigsProvider, Provider<NotificationsPresenter> notificationsPresenterProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
      return new SchedulePagerFragment_MembersInjector(sharedPrefsProvider, appConfigsProvider, notificationsPresenterProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(SchedulePagerFragment instance) {  
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The values are written straight into the fragment's fields, so those fields cannot be
    // private.
    instance.preferences = sharedPrefsProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.colorsCursor = appColorsCursorProvider.get();
  }

  /**
   * There is no null check here, unlike injectMembers: under Java's assignment rules get() still
   * runs first, and a null instance then throws NullPointerException.
   */
  public static void injectSharedPrefs(SchedulePagerFragment instance, Provider<SharedPreferences> sharedPrefsProvider) {  
    instance.preferences = sharedPrefsProvider.get();
  }

  public static void injectAppConfigsProvider(SchedulePagerFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {  
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectNotificationsPresenter(SchedulePagerFragment instance, Provider<NotificationsPresenter> notificationsPresenterProvider) {  
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectAppColorsCursor(SchedulePagerFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    instance.colorsCursor = appColorsCursorProvider.get();
  }
}
