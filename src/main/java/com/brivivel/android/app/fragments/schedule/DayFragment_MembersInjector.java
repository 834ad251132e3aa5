/*
 * Dagger members injector for DayFragment: it keeps one Provider per injected field and, in
 * injectMembers, takes a value from each provider and writes it straight into the fragment's
 * package-private fields. The static inject methods do the same for a single field.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayFragment_MembersInjector implements MembersInjector<DayFragment> {
  private final Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider;
  private final Provider<SessionReminderController> mSessionReminderControllerProvider;
  private final Provider<KeenHelper> mKeenHelperProvider;

  /**
   * The asserts check for null providers only when Java assertions are enabled.
   */
  public DayFragment_MembersInjector(
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<KeenHelper> mKeenHelperProvider) {  
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<DayFragment> create(
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider,
      Provider<SessionReminderController> sessionReminderControllerProvider,
      Provider<KeenHelper> keenHelperProvider) {  
    return new DayFragment_MembersInjector(
        appConfigsCursorProvider, sessionReminderControllerProvider, keenHelperProvider);
  }

  @Override
  public void injectMembers(DayFragment instance) {
    // A null fragment is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each provider once per injection, so whether instances are shared depends
    // on how each provider is scoped.
    instance.appConfigsCursor = appConfigsCursorProvider.get();
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectAppConfigsCursor(
      DayFragment instance, Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider) {
    instance.appConfigsCursor = appConfigsCursorProvider.get();
  }

  public static void injectMSessionReminderController(
      DayFragment instance, Provider<SessionReminderController> sessionReminderControllerProvider) {
    instance.sessionReminderController = sessionReminderControllerProvider.get();
  }

  public static void injectMKeenHelper(
      DayFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
