/*
 * Injection factory for the save-events epic: each get call takes a Persister from its provider,
 * passes it to EventsEpics.saveEvents and rejects a null result. The static create method builds a
 * factory without calling the constructor directly, and proxySaveEvents calls the module method on
 * a given instance.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuilderEvents_EventsEpics_SaveEventsFactory implements Factory<GlobalAppEpic> {
  private final BuilderEvents.EventsEpics module;
  private final Provider<Persister> persisterProvider;

  public BuilderEvents_EventsEpics_SaveEventsFactory(BuilderEvents.EventsEpics module, Provider<Persister> persisterProvider) {  
    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // Asks the provider for a Persister on every call, so the provider's scoping decides whether
    // this epic shares storage access with others.
    return Preconditions.checkNotNull(module.saveEvents(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(BuilderEvents.EventsEpics module, Provider<Persister> persisterProvider) {
    return new BuilderEvents_EventsEpics_SaveEventsFactory(module, persisterProvider);
  }

  /** Proxies {@link BuilderEvents.EventsEpics#saveEvents(Persister)}. */
  public static GlobalAppEpic proxySaveEvents(BuilderEvents.EventsEpics instance, Persister persister) {  
    return instance.saveEvents(persister);
  }
}
