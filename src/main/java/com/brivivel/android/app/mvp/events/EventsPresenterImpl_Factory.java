/*
 * Builds EventsPresenterImpl instances for dependency injection. It holds one Provider per
 * constructor argument plus a MembersInjector, and each get() call pulls a value from every
 * provider, constructs a new presenter and passes it through member injection before returning it.
 * The static create method only wraps the constructor, taking the same arguments in the same
 * order.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.FlavorAppState;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventsPresenterImpl_Factory implements Factory<EventsPresenterImpl> {
  /**
   * Runs field and method injection on each presenter after its constructor has finished.
   */
  private final MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector;
  private final Provider<EventsProvider> eventsProvider;
  private final Provider<AppSettingsProvider> settingsProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;
  private final Provider<Cursor<FlavorAppState>> flavourAppStateCursorProvider;

  public EventsPresenterImpl_Factory(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsProvider> eventsProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider,
      Provider<Cursor<FlavorAppState>> flavourAppStateCursorProvider) {
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // fails only when get() calls it.
    assert eventsPresenterImplMembersInjector != null;
    this.eventsPresenterImplMembersInjector = eventsPresenterImplMembersInjector;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
    assert flavourAppStateCursorProvider != null;
    this.flavourAppStateCursorProvider = flavourAppStateCursorProvider;
  }

  @Override
  public EventsPresenterImpl get() {
    // Providers are queried in the constructor's parameter order: events, settings, configs,
    // appearance cursor, then app-state cursor; whether each returns a shared or a new instance
    // depends on that provider.
    return MembersInjectors
        .injectMembers(
            eventsPresenterImplMembersInjector,
            new EventsPresenterImpl(
                eventsProvider.get(),
                settingsProvider.get(),
                appConfigsProvider.get(),
                appearanceCursorProvider.get(),
                flavourAppStateCursorProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor, so callers can hold the result as a plain
   * Factory.
   */
  public static Factory<EventsPresenterImpl> create(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsProvider> eventsProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider,
      Provider<Cursor<FlavorAppState>> flavourAppStateCursorProvider) {
    return new EventsPresenterImpl_Factory(
        eventsPresenterImplMembersInjector,
        eventsProvider,
        settingsProvider,
        appConfigsProvider,
        appearanceCursorProvider,
        flavourAppStateCursorProvider);
  }
}
