/*
 * Builds a session reminder controller on demand from four providers: a briefcase helper, a string
 * briefcase event id, an analytics helper and a reminder helper. Each get call asks every provider
 * anew and passes the values to the controller's constructor in that order, so each call yields a
 * new controller built from what the providers return at that moment. The static create method is
 * only a shortcut to the constructor.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionReminderController_Factory implements Factory<SessionReminderController> {
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<String> briefcaseEventIdProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<ReminderHelper> reminderHelperProvider;

  public SessionReminderController_Factory(
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<ReminderHelper> reminderHelperProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
  }

  @Override
  public SessionReminderController get() {
    return new SessionReminderController(
        briefcaseHelperProvider.get(),
        briefcaseEventIdProvider.get(),
        keenHelperProvider.get(),
        reminderHelperProvider.get());
  }

  public static Factory<SessionReminderController> create(
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<ReminderHelper> reminderHelperProvider) {
    return new SessionReminderController_Factory(
        briefcaseHelperProvider, briefcaseEventIdProvider, keenHelperProvider, reminderHelperProvider);
  }
}
