/*
 * Fills three fields of an existing MenuNavigationEventsPresenterImpl (appId, globalPreferences
 * and eventsProvider), taking each value from its Provider at the moment of injection.
 * injectMembers sets all three in that order after a null check, while the static inject methods
 * each set a single field from whatever provider the caller passes. The fields are written
 * directly, so they must stay visible to this package.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.SharedPreferences;

import com.brivivel.android.app.providers.datasets.EventsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuNavigationEventsPresenterImpl_MembersInjector
    implements MembersInjector<MenuNavigationEventsPresenterImpl> {
  private final Provider<String> appIdProvider;
  private final Provider<SharedPreferences> globalPreferencesProvider;
  private final Provider<EventsProvider> eventsProvider;

  public MenuNavigationEventsPresenterImpl_MembersInjector(
      Provider<String> appIdProvider,
      Provider<SharedPreferences> globalPreferencesProvider,
      Provider<EventsProvider> eventsProvider) {
    // As in the factory, these checks only run when assertions are enabled.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert globalPreferencesProvider != null;
    this.globalPreferencesProvider = globalPreferencesProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  public static MembersInjector<MenuNavigationEventsPresenterImpl> create(
      Provider<String> appIdProvider,
      Provider<SharedPreferences> globalPreferencesProvider,
      Provider<EventsProvider> eventsProvider) {
    return new MenuNavigationEventsPresenterImpl_MembersInjector(
        appIdProvider, globalPreferencesProvider, eventsProvider);
  }

  @Override
  public void injectMembers(MenuNavigationEventsPresenterImpl instance) {
    // Fails with a descriptive message instead of the bare NullPointerException that the first
    // field write would raise.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so an unscoped provider hands every presenter its own
    // value.
    instance.appId = appIdProvider.get();
    instance.globalPreferences = globalPreferencesProvider.get();
    instance.eventsProvider = eventsProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check for a null instance; a null instance fails on
   * the field write.
   */
  public static void injectAppId(
      MenuNavigationEventsPresenterImpl instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectGlobalPreferences(
      MenuNavigationEventsPresenterImpl instance,
      Provider<SharedPreferences> globalPreferencesProvider) {
    instance.globalPreferences = globalPreferencesProvider.get();
  }

  public static void injectEventsProvider(
      MenuNavigationEventsPresenterImpl instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }
}
