/*
 * Produces the Dispatcher handed out for injection, built by the module from an app id, an event
 * id and another Dispatcher. get() reads the three providers in that order and throws if
 * provideDispatcher returns null. create wires providers for the graph, while
 * proxyProvideDispatcher takes the values directly.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_ProvideDispatcherFactory implements Factory<Dispatcher> {
  private final ReductorModule module;

  /**
   * The app id and event id are both Strings, distinguished only by their position in the
   * constructor, so the order of the arguments must match.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  /**
   * Supplies the incoming Dispatcher; the one returned comes from provideDispatcher and need not
   * be the same object.
   */
  private final Provider<Dispatcher> dispatcherProvider;

  public ReductorModule_ProvideDispatcherFactory(
      ReductorModule module,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Dispatcher> dispatcherProvider) {
    this.module = module;

    this.appIdProvider = appIdProvider;
    this.eventIdProvider = eventIdProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Dispatcher get() {
    // A null Dispatcher from the module fails here rather than at the first dispatch.
    return Preconditions.checkNotNull(
        module.provideDispatcher(
            appIdProvider.get(), eventIdProvider.get(), dispatcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dispatcher> create(
      ReductorModule module,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Dispatcher> dispatcherProvider) {
    return new ReductorModule_ProvideDispatcherFactory(
        module, appIdProvider, eventIdProvider, dispatcherProvider);
  }

  public static Dispatcher proxyProvideDispatcher(
      ReductorModule instance, String appId, String eventId, Dispatcher dispatcher) {
    return instance.provideDispatcher(appId, eventId, dispatcher);
  }
}
