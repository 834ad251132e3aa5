/*
 * Dagger factory creating a new AppSettingsProvider on each get, resolving the dispatcher,
 * settings cursor and AppConfigsProvider from their providers.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsProvider_Factory implements Factory<AppSettingsProvider> {
  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  /**
   * Supplies the config provider that setAccessCode reloads.
   */
  private final Provider<AppConfigsProvider> appConfigsProvider;

  public AppSettingsProvider_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
    // Checked only when JVM assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
  }

  @Override
  public AppSettingsProvider get() {
    // Argument order must match the AppSettingsProvider constructor: dispatcher, cursor, then
    // config provider.
    return new AppSettingsProvider(
        dispatcherProvider.get(), appSettingsCursorProvider.get(), appConfigsProvider.get());
  }

  /**
   * Static form of the constructor returning the Factory interface.
   */
  public static Factory<AppSettingsProvider> create(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
    return new AppSettingsProvider_Factory(
        dispatcherProvider, appSettingsCursorProvider, appConfigsProvider);
  }
}
