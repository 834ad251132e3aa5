/*
 * Injection factory for the load-events epic: each get call takes an RpcApi from its provider,
 * passes it to EventsEpics.loadEvents and rejects a null result. The static create method builds a
 * factory without calling the constructor directly, and proxyLoadEvents calls the module method on
 * a given instance.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuilderEvents_EventsEpics_LoadEventsFactory implements Factory<GlobalAppEpic> {
  private final BuilderEvents.EventsEpics module;
  private final Provider<RpcApi> rpcApiProvider;

  public BuilderEvents_EventsEpics_LoadEventsFactory(BuilderEvents.EventsEpics module, Provider<RpcApi> rpcApiProvider) {  
    this.module = module;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // Asks the provider for an RpcApi on every call, so whether epics share one client depends on
    // how that provider is scoped.
    return Preconditions.checkNotNull(module.loadEvents(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(BuilderEvents.EventsEpics module, Provider<RpcApi> rpcApiProvider) {
    return new BuilderEvents_EventsEpics_LoadEventsFactory(module, rpcApiProvider);
  }

  /** Proxies {@link BuilderEvents.EventsEpics#loadEvents(RpcApi)}. */
  public static GlobalAppEpic proxyLoadEvents(BuilderEvents.EventsEpics instance, RpcApi api) {  
    return instance.loadEvents(api);
  }
}
