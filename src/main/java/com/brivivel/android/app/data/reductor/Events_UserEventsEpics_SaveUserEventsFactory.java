/*
 * Supplies the save-user-events epic to Dagger: get() takes a Persister from its provider on each
 * call, passes it to UserEventsEpics.saveUserEvents, and throws a NullPointerException with the
 * message shown if that returns null. create builds the factory from a module and a provider.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Events_UserEventsEpics_SaveUserEventsFactory implements Factory<GlobalAppEpic> {
  private final Events.UserEventsEpics module;

  private final Provider<Persister> persisterProvider;

  public Events_UserEventsEpics_SaveUserEventsFactory(
      Events.UserEventsEpics module, Provider<Persister> persisterProvider) {
    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    return Preconditions.checkNotNull(module.saveUserEvents(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(
      Events.UserEventsEpics module, Provider<Persister> persisterProvider) {
    return new Events_UserEventsEpics_SaveUserEventsFactory(module, persisterProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() applies.
   */
  public static GlobalAppEpic proxySaveUserEvents(
      Events.UserEventsEpics instance, Persister persister) {
    return instance.saveUserEvents(persister);
  }
}
