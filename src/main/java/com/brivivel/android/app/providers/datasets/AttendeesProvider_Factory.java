/*
 * Dagger factory that builds a new AttendeesProvider on each get from the cursor and dispatcher
 * providers.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Attendees;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeesProvider_Factory implements Factory<AttendeesProvider> {
  private final Provider<Cursor<Attendees.State>> attendeesCursorProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  public AttendeesProvider_Factory(
      Provider<Cursor<Attendees.State>> attendeesCursorProvider,
      Provider<Dispatcher> dispatcherProvider) {
    // These null checks apply only when JVM assertions are enabled.
    assert attendeesCursorProvider != null;
    this.attendeesCursorProvider = attendeesCursorProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AttendeesProvider get() {
    // The cursor comes first here, matching the AttendeesProvider constructor order.
    return new AttendeesProvider(attendeesCursorProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static form of the constructor returning the Factory type.
   */
  public static Factory<AttendeesProvider> create(
      Provider<Cursor<Attendees.State>> attendeesCursorProvider,
      Provider<Dispatcher> dispatcherProvider) {
    return new AttendeesProvider_Factory(attendeesCursorProvider, dispatcherProvider);
  }
}
