/*
 * Produces an AttendeeSocialController by calling its no-argument constructor and then running the
 * supplied members injector on it, so each get call returns a new, field-injected instance. create
 * is a static shorthand for the constructor. The injector is checked for null only by assert.
 */
package com.brivivel.android.app.fragments.profiles;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AttendeeSocialController_Factory implements Factory<AttendeeSocialController> {
  private final MembersInjector<AttendeeSocialController> attendeeSocialControllerMembersInjector;

  public AttendeeSocialController_Factory(
      MembersInjector<AttendeeSocialController> attendeeSocialControllerMembersInjector) {
    assert attendeeSocialControllerMembersInjector != null;
    this.attendeeSocialControllerMembersInjector = attendeeSocialControllerMembersInjector;
  }

  @Override
  public AttendeeSocialController get() {
    return MembersInjectors.injectMembers(
        attendeeSocialControllerMembersInjector, new AttendeeSocialController());
  }

  public static Factory<AttendeeSocialController> create(
      MembersInjector<AttendeeSocialController> attendeeSocialControllerMembersInjector) {
    return new AttendeeSocialController_Factory(attendeeSocialControllerMembersInjector);
  }
}
