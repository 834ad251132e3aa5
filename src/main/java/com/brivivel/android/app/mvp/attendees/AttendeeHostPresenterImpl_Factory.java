/*
 * Dagger Factory that creates a new AttendeeHostPresenterImpl on each get() call from four
 * providers, then applies the members injector to it. The providers are stored at construction and
 * queried only inside get(). Each presenter therefore receives whatever instances the providers
 * hand out at that time.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AttendeeHostPresenterImpl_Factory implements Factory<AttendeeHostPresenterImpl> {
  private final MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<Attendees.State>> attendeeStateCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public AttendeeHostPresenterImpl_Factory(
      MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<Attendees.State>> attendeeStateCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These asserts reject null arguments only when assertions are enabled at runtime; otherwise
    // nulls are stored unchecked.
    assert attendeeHostPresenterImplMembersInjector != null;
    this.attendeeHostPresenterImplMembersInjector = attendeeHostPresenterImplMembersInjector;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert attendeeStateCursorProvider != null;
    this.attendeeStateCursorProvider = attendeeStateCursorProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  @Override
  public AttendeeHostPresenterImpl get() {
    // Every call queries all four providers and produces a separate presenter, so no presenter
    // state is shared between calls of this factory.
    return MembersInjectors.injectMembers(
        attendeeHostPresenterImplMembersInjector,
        new AttendeeHostPresenterImpl(
            dispatcherProvider.get(),
            appSettingsProvider.get(),
            attendeeStateCursorProvider.get(),
            appColorsCursorProvider.get()));
  }

  /**
   * Static entry point that wraps the five arguments in a new factory without calling any
   * provider.
   */
  public static Factory<AttendeeHostPresenterImpl> create(
      MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<Attendees.State>> attendeeStateCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new AttendeeHostPresenterImpl_Factory(
        attendeeHostPresenterImplMembersInjector,
        dispatcherProvider,
        appSettingsProvider,
        attendeeStateCursorProvider,
        appColorsCursorProvider);
  }
}
