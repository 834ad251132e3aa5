/*
 * Dagger members injector that fills ScheduleFilteredListFragment's keenHelper and
 * sessionReminderController fields from providers. injectMembers sets both fields, and each static
 * method sets one. Every assignment calls Provider.get(), so whether instances are shared depends
 * on how the providers are bound.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleFilteredListFragment_MembersInjector implements MembersInjector<ScheduleFilteredListFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<SessionReminderController> mSessionReminderControllerProvider;

  public ScheduleFilteredListFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
  }

  public static MembersInjector<ScheduleFilteredListFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider) {
    return new ScheduleFilteredListFragment_MembersInjector(
        mKeenHelperProvider, mSessionReminderControllerProvider);
  }

  @Override
  public void injectMembers(ScheduleFilteredListFragment instance) {
    // Rejects a null instance up front, so the failure names its cause instead of surfacing at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.keenHelper = mKeenHelperProvider.get();
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not null-check instance.
   */
  public static void injectMKeenHelper(ScheduleFilteredListFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMSessionReminderController(ScheduleFilteredListFragment instance, Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }
}
