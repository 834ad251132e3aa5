/*
 * Supplies the AppStageEpic built by UserAttendee.EpicsModule.saveAttendee. Each get() takes a
 * Persister from its provider, passes it to the module method and refuses a null result.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAttendee_EpicsModule_SaveAttendeeFactory implements Factory<AppStageEpic> {
  private final UserAttendee.EpicsModule module;
  private final Provider<Persister> persisterProvider;

  public UserAttendee_EpicsModule_SaveAttendeeFactory(UserAttendee.EpicsModule module, Provider<Persister> persisterProvider) {
    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(
        module.saveAttendee(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and provider without building the epic yet.
   */
  public static Factory<AppStageEpic> create(UserAttendee.EpicsModule module, Provider<Persister> persisterProvider) {
    return new UserAttendee_EpicsModule_SaveAttendeeFactory(module, persisterProvider);
  }
}
