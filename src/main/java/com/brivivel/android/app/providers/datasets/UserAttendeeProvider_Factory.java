/*
 * Dependency-injection factory that builds a UserAttendeeProvider from a dispatcher and a cursor
 * over UserAttendee state. It has no members injector, so get calls the constructor with one value
 * from each provider.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.UserAttendee;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAttendeeProvider_Factory implements Factory<UserAttendeeProvider> {
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Cursor<UserAttendee.State>> userAttendeeCursorProvider;

  public UserAttendeeProvider_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<UserAttendee.State>> userAttendeeCursorProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in get.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert userAttendeeCursorProvider != null;
    this.userAttendeeCursorProvider = userAttendeeCursorProvider;
  }

  @Override
  public UserAttendeeProvider get() {
    return new UserAttendeeProvider(dispatcherProvider.get(), userAttendeeCursorProvider.get());
  }

  public static Factory<UserAttendeeProvider> create(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<UserAttendee.State>> userAttendeeCursorProvider) {
    return new UserAttendeeProvider_Factory(dispatcherProvider, userAttendeeCursorProvider);
  }
}
