/*
 * Dagger factory that builds a new AppConfigsProvider on each get from the dispatcher and config
 * cursor providers.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigsProvider_Factory implements Factory<AppConfigsProvider> {
  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider;

  public AppConfigsProvider_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise null providers are
    // stored as given.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
  }

  @Override
  public AppConfigsProvider get() {
    // Both providers are resolved on every call, so each new instance gets whatever they return at
    // that time.
    return new AppConfigsProvider(dispatcherProvider.get(), appConfigsCursorProvider.get());
  }

  /**
   * Same as the constructor, returned as the Factory interface.
   */
  public static Factory<AppConfigsProvider> create(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider) {
    return new AppConfigsProvider_Factory(dispatcherProvider, appConfigsCursorProvider);
  }
}
