/*
 * Builds MenuNavigationEventsPresenterImpl instances: get() calls the constructor with a value
 * taken from the AppConfigsProvider provider, then passes the new object to the members injector
 * so its fields are filled before it is returned. Each get() call makes a new presenter; whether
 * the config object is shared depends on the provider passed in.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.providers.datasets.AppConfigsProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MenuNavigationEventsPresenterImpl_Factory implements Factory<MenuNavigationEventsPresenterImpl> {
  private final MembersInjector<MenuNavigationEventsPresenterImpl>
      menuNavigationEventsPresenterImplMembersInjector;
  private final Provider<AppConfigsProvider> configsProvider;

  public MenuNavigationEventsPresenterImpl_Factory(
      MembersInjector<MenuNavigationEventsPresenterImpl>
          menuNavigationEventsPresenterImplMembersInjector,
      Provider<AppConfigsProvider> configsProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails later, inside get().
    assert menuNavigationEventsPresenterImplMembersInjector != null;
    this.menuNavigationEventsPresenterImplMembersInjector =
        menuNavigationEventsPresenterImplMembersInjector;
    assert configsProvider != null;
    this.configsProvider = configsProvider;
  }

  @Override
  public MenuNavigationEventsPresenterImpl get() {
    // The constructor runs before field injection, so the fields set by the members injector are
    // still unset while the constructor body executes.
    return MembersInjectors.injectMembers(
        menuNavigationEventsPresenterImplMembersInjector,
        new MenuNavigationEventsPresenterImpl(configsProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as the Factory
   * interface.
   */
  public static Factory<MenuNavigationEventsPresenterImpl> create(
      MembersInjector<MenuNavigationEventsPresenterImpl>
          menuNavigationEventsPresenterImplMembersInjector,
      Provider<AppConfigsProvider> configsProvider) {
    return new MenuNavigationEventsPresenterImpl_Factory(
        menuNavigationEventsPresenterImplMembersInjector, configsProvider);
  }
}
