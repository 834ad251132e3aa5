/*
 * Dagger members injector for EventsSearchFragment. It keeps one provider per injected field, and
 * injectMembers takes a value from each provider and writes it into the fragment's presenter and
 * keenHelper fields. The static helpers set a single field from a given provider.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsSearchFragment_MembersInjector implements MembersInjector<EventsSearchFragment> {
  private final Provider<EventsSearchPresenter> eventsSearchPresenterProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  public EventsSearchFragment_MembersInjector(
      Provider<EventsSearchPresenter> eventsSearchPresenterProvider,
      Provider<KeenHelper> keenHelperProvider) {
    // These checks run only with assertions enabled; without them a null provider surfaces as a
    // NullPointerException at get().
    assert eventsSearchPresenterProvider != null;
    this.eventsSearchPresenterProvider = eventsSearchPresenterProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<EventsSearchFragment> create(
      Provider<EventsSearchPresenter> eventsSearchPresenterProvider,
      Provider<KeenHelper> keenHelperProvider) {
    return new EventsSearchFragment_MembersInjector(
        eventsSearchPresenterProvider, keenHelperProvider);
  }

  @Override
  public void injectMembers(EventsSearchFragment instance) {
    // A null fragment is rejected with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = eventsSearchPresenterProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectEventsSearchPresenter(
      EventsSearchFragment instance,
      Provider<EventsSearchPresenter> eventsSearchPresenterProvider) {
    instance.presenter = eventsSearchPresenterProvider.get();
  }

  public static void injectKeenHelper(
      EventsSearchFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
