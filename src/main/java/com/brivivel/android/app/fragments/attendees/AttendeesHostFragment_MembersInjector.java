/*
 * Dagger MembersInjector that fills AttendeesHostFragment's three @Inject fields from providers
 * held since construction. Each injectMembers call asks every provider once, so whether the same
 * objects come back each time depends on the providers, not on this class.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeesHostFragment_MembersInjector implements MembersInjector<AttendeesHostFragment> {
  private final Provider<AttendeeHostPresenter> presenterProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<AttendeesProvider> attendeesProvider;

  public AttendeesHostFragment_MembersInjector(
      Provider<AttendeeHostPresenter> presenterProvider, 
      Provider<NotificationsPresenter> notificationsPresenterProvider, 
      Provider<AttendeesProvider> attendeesProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert attendeesProvider != null;
    this.attendeesProvider = attendeesProvider;
  }

  public static MembersInjector<AttendeesHostFragment> create(
      Provider<AttendeeHostPresenter> presenterProvider, 
      Provider<NotificationsPresenter> notificationsPresenterProvider, 
      Provider<AttendeesProvider> attendeesProvider) {
    return new AttendeesHostFragment_MembersInjector(presenterProvider, notificationsPresenterProvider, attendeesProvider);
  }

  @Override
  public void injectMembers(AttendeesHostFragment instance) {
    // A null target fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, which needs them to be non-private and in the same package
    // as this class.
    instance.presenter = presenterProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.attendeesProvider = attendeesProvider.get();
  }

  /**
   * Each static helper sets one field, taking a fresh value from the given provider on every call.
   */
  public static void injectPresenter(AttendeesHostFragment instance, Provider<AttendeeHostPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectNotificationsPresenter(AttendeesHostFragment instance, Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectAttendeesProvider(AttendeesHostFragment instance, Provider<AttendeesProvider> attendeesProvider) {
    instance.attendeesProvider = attendeesProvider.get();
  }
}
