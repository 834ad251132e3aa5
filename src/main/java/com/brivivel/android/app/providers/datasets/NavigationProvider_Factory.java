/*
 * Builds NavigationProvider instances for dependency injection. It keeps one provider per
 * constructor argument and has no members injector. get resolves every provider at call time and
 * passes the values straight to the NavigationProvider constructor. create only forwards its
 * arguments to the constructor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationProvider_Factory implements Factory<NavigationProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider;
  /**
   * Each get passes the configs provider itself, not a stream; the NavigationProvider constructor
   * takes the config stream from it.
   */
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<AppSettingsProvider> appSettingsProvider;

  public NavigationProvider_Factory(
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is stored and fails at
    // the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appNavigationCursorProvider != null;
    this.appNavigationCursorProvider = appNavigationCursorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  /**
   * Each call builds a new NavigationProvider with no field injection step. Each new instance
   * captures the settings and config streams from the providers returned on that call.
   */
  @Override
  public NavigationProvider get() {
    return new NavigationProvider(
        contextProvider.get(),
        dispatcherProvider.get(),
        appNavigationCursorProvider.get(),
        appConfigsProvider.get(),
        appSettingsProvider.get());
  }

  /**
   * Static entry mirroring the constructor, returning the factory typed as Factory.
   */
  public static Factory<NavigationProvider> create(
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider) {  
    return new NavigationProvider_Factory(
        contextProvider,
        dispatcherProvider,
        appNavigationCursorProvider,
        appConfigsProvider,
        appSettingsProvider);
  }
}
