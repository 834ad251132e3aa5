/*
 * Supplies AttendeeInfoController instances for dependency injection: each get() builds a new
 * controller and runs it through the members injector, so the four service fields are set before
 * it is returned.
 */
package com.brivivel.android.app.fragments.profiles;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AttendeeInfoController_Factory implements Factory<AttendeeInfoController> {
  private final MembersInjector<AttendeeInfoController> attendeeInfoControllerMembersInjector;

  public AttendeeInfoController_Factory(
      MembersInjector<AttendeeInfoController> attendeeInfoControllerMembersInjector) {
    // A null injector is rejected here when assertions are enabled.
    assert attendeeInfoControllerMembersInjector != null;
    this.attendeeInfoControllerMembersInjector = attendeeInfoControllerMembersInjector;
  }

  @Override
  public AttendeeInfoController get() {
    return MembersInjectors.injectMembers(
        attendeeInfoControllerMembersInjector, new AttendeeInfoController());
  }

  public static Factory<AttendeeInfoController> create(
      MembersInjector<AttendeeInfoController> attendeeInfoControllerMembersInjector) {
    return new AttendeeInfoController_Factory(attendeeInfoControllerMembersInjector);
  }
}
