/*
 * Dagger factory for the add-saving epic: each get() asks the provider for an RpcApi and passes it
 * to BriefcasesEpics.saveAddedBriefcase, so every call builds a new epic. A null result throws
 * NullPointerException with the message shown.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory implements Factory<GlobalAppEpic> {
  private final Briefcases.BriefcasesEpics module;
  private final Provider<RpcApi> rpcApiProvider;

  public Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory(Briefcases.BriefcasesEpics module, Provider<RpcApi> rpcApiProvider) {  
    this.module = module;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public GlobalAppEpic get() {  
    return Preconditions.checkNotNull(
        module.saveAddedBriefcase(rpcApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the two arguments; no RpcApi is fetched until get().
   */
  public static Factory<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, Provider<RpcApi> rpcApiProvider) {  
    return new Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory(module, rpcApiProvider);
  }
}
