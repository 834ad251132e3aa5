/*
 * Builds EventsSearchPresenterImpl instances for dependency injection from four providers and a
 * MembersInjector. Each get() takes one value from every provider, in the constructor's order of
 * app id, shared preferences, events provider and navigation cursor, constructs a new presenter
 * and runs member injection on it before returning it.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventsSearchPresenterImpl_Factory
    implements Factory<EventsSearchPresenterImpl> {
  /**
   * Applies field and method injection to each presenter once it is constructed.
   */
  private final MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector;
  private final Provider<String> appIdProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<EventsProvider> eventsProvider;
  private final Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider;

  public EventsSearchPresenterImpl_Factory(
      MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector,
      Provider<String> appIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider) {
    // Assertions check each argument only when the JVM runs with them enabled, so otherwise a null
    // provider fails only when get() calls it.
    assert eventsSearchPresenterImplMembersInjector != null;
    this.eventsSearchPresenterImplMembersInjector = eventsSearchPresenterImplMembersInjector;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert appNavigationCursorProvider != null;
    this.appNavigationCursorProvider = appNavigationCursorProvider;
  }

  @Override
  public EventsSearchPresenterImpl get() {
    // The constructor reads the navigation cursor's state itself, so that state must be available
    // when get() runs.
    return MembersInjectors
        .injectMembers(
            eventsSearchPresenterImplMembersInjector,
            new EventsSearchPresenterImpl(
                appIdProvider.get(),
                sharedPreferencesProvider.get(),
                eventsProvider.get(),
                appNavigationCursorProvider.get()));
  }

  /**
   * Static shortcut that forwards its arguments unchanged to the constructor.
   */
  public static Factory<EventsSearchPresenterImpl> create(
      MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector,
      Provider<String> appIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider) {
    return new EventsSearchPresenterImpl_Factory(
        eventsSearchPresenterImplMembersInjector,
        appIdProvider,
        sharedPreferencesProvider,
        eventsProvider,
        appNavigationCursorProvider);
  }
}
