/*
 * Dagger factory for the cache epic: each get() asks the provider for a Persister and passes it to
 * BriefcasesEpics.cacheBriefcases, so every call builds a new epic. A null result throws
 * NullPointerException with the message shown.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Briefcases_BriefcasesEpics_CacheBriefcasesFactory implements Factory<GlobalAppEpic> {
  private final Briefcases.BriefcasesEpics module;
  private final Provider<Persister> persisterProvider;

  public Briefcases_BriefcasesEpics_CacheBriefcasesFactory(Briefcases.BriefcasesEpics module, Provider<Persister> persisterProvider) {  
    this.module = module;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {  
    return Preconditions.checkNotNull(
        module.cacheBriefcases(persisterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the two arguments; no Persister is fetched until get().
   */
  public static Factory<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, Provider<Persister> persisterProvider) {  
    return new Briefcases_BriefcasesEpics_CacheBriefcasesFactory(module, persisterProvider);
  }
}
