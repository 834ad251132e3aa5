/*
 * Provides the global Store by resolving the epic set, the persister and the flavour reducer from
 * their providers and passing them to AppReductorModule.provideMetaStore. The providers are stored
 * at construction but read only inside get, so each get call builds a new store from fresh
 * provider values. create is a static shorthand for the constructor.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.FlavorAppStateReducer;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AppReductorModule_ProvideMetaStoreFactory implements Factory<Store<GlobalAppState>> {
  private final AppReductorModule module;

  /**
   * The set of epics that provideMetaStore merges into one epic middleware.
   */
  private final Provider<Set<GlobalAppEpic>> globalAppEpicsProvider;

  private final Provider<Persister> persisterProvider;

  private final Provider<FlavorAppStateReducer> flavourAppStateReducerProvider;

  public AppReductorModule_ProvideMetaStoreFactory(AppReductorModule module,
      Provider<Set<GlobalAppEpic>> globalAppEpicsProvider,
      Provider<Persister> persisterProvider,
      Provider<FlavorAppStateReducer> flavourAppStateReducerProvider) {
    this.module = module;
    this.globalAppEpicsProvider = globalAppEpicsProvider;
    this.persisterProvider = persisterProvider;
    this.flavourAppStateReducerProvider = flavourAppStateReducerProvider;
  }

  @Override
  public Store<GlobalAppState> get() {
    // The providers are read in argument order before the call, and a null store from the module
    // raises an exception with this message.
    return Preconditions.checkNotNull(module.provideMetaStore(globalAppEpicsProvider.get(), persisterProvider.get(), flavourAppStateReducerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<GlobalAppState>> create(AppReductorModule module,
      Provider<Set<GlobalAppEpic>> globalAppEpicsProvider,
      Provider<Persister> persisterProvider,
      Provider<FlavorAppStateReducer> flavourAppStateReducerProvider) {
    return new AppReductorModule_ProvideMetaStoreFactory(module, globalAppEpicsProvider, persisterProvider, flavourAppStateReducerProvider);
  }
}
