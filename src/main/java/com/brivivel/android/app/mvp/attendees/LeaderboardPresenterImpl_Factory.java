/*
 * Builds LeaderboardPresenterImpl instances for the dependency graph. Each call to get pulls a
 * value from each of four providers and passes them to the presenter constructor. It then runs the
 * members injector on the new object before returning it. The providers themselves are held, not
 * their values, so every get asks each provider again. The static create method does nothing
 * beyond calling the constructor.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LeaderboardPresenterImpl_Factory implements Factory<LeaderboardPresenterImpl> {
  private final MembersInjector<LeaderboardPresenterImpl> leaderboardPresenterImplMembersInjector;
  private final Provider<Cursor<Leaderboard.State>> leaderboardCursorProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<AppSettingsProvider> appSettingsProvider;
  private final Provider<UserAttendeeProvider> userAttendeeProvider;

  public LeaderboardPresenterImpl_Factory(
      MembersInjector<LeaderboardPresenterImpl> leaderboardPresenterImplMembersInjector,
      Provider<Cursor<Leaderboard.State>> leaderboardCursorProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider) {
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored silently and only surfaces as a NullPointerException once get calls it.
    assert leaderboardPresenterImplMembersInjector != null;
    this.leaderboardPresenterImplMembersInjector = leaderboardPresenterImplMembersInjector;
    assert leaderboardCursorProvider != null;
    this.leaderboardCursorProvider = leaderboardCursorProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
  }

  @Override
  public LeaderboardPresenterImpl get() {
    // Constructor injection happens first, with the provider values in the presenter's parameter
    // order: cursor, dispatcher, app settings, then user attendee. Member injection is then
    // applied to that same object, which injectMembers hands back as the result.
    return MembersInjectors.injectMembers(
        leaderboardPresenterImplMembersInjector,
        new LeaderboardPresenterImpl(
            leaderboardCursorProvider.get(),
            dispatcherProvider.get(),
            appSettingsProvider.get(),
            userAttendeeProvider.get()));
  }

  /**
   * Equivalent to the public constructor, but typed as the Factory interface rather than this
   * concrete class.
   */
  public static Factory<LeaderboardPresenterImpl> create(
      MembersInjector<LeaderboardPresenterImpl> leaderboardPresenterImplMembersInjector,
      Provider<Cursor<Leaderboard.State>> leaderboardCursorProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider) {
    return new LeaderboardPresenterImpl_Factory(
        leaderboardPresenterImplMembersInjector,
        leaderboardCursorProvider,
        dispatcherProvider,
        appSettingsProvider,
        userAttendeeProvider);
  }
}
