/*
 * Builds EventsProvider instances for dependency injection. It holds one provider per constructor
 * argument of EventsProvider plus a members injector. get resolves every provider at call time,
 * constructs the EventsProvider, and only then applies field injection to it. create forwards its
 * arguments unchanged to the constructor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.FlavorAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventsProvider_Factory implements Factory<EventsProvider> {
  /**
   * Applies field injection to the finished EventsProvider, so injected fields are unset during
   * its constructor and its super constructor.
   */
  private final MembersInjector<EventsProvider> eventsProviderMembersInjector;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Context> contextProvider;
  /**
   * Passed through to the AbstractEventsProvider superclass constructor.
   */
  private final Provider<Cursor<GlobalAppState>> globalAppStateCursorProvider;
  private final Provider<KeenHelper> keenHelperProvider;
  /**
   * Supplies the flavor state cursor that EventsProvider reads its events from.
   */
  private final Provider<Cursor<FlavorAppState>> flavourAppStateCursorProvider;

  public EventsProvider_Factory(
      MembersInjector<EventsProvider> eventsProviderMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Context> contextProvider,
      Provider<Cursor<GlobalAppState>> globalAppStateCursorProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<Cursor<FlavorAppState>> flavourAppStateCursorProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is stored and fails at
    // the first get.
    assert eventsProviderMembersInjector != null;
    this.eventsProviderMembersInjector = eventsProviderMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert globalAppStateCursorProvider != null;
    this.globalAppStateCursorProvider = globalAppStateCursorProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert flavourAppStateCursorProvider != null;
    this.flavourAppStateCursorProvider = flavourAppStateCursorProvider;
  }

  /**
   * Each call creates a new EventsProvider. Every provider is asked again on each call, so whether
   * instances are shared depends on the providers.
   */
  @Override
  public EventsProvider get() {
    // Provider values are taken in constructor argument order: RpcApi, Dispatcher, Context, the
    // global state cursor, the helper, and the flavor state cursor.
    return MembersInjectors.injectMembers(
        eventsProviderMembersInjector,
        new EventsProvider(
            rpcApiProvider.get(),
            dispatcherProvider.get(),
            contextProvider.get(),
            globalAppStateCursorProvider.get(),
            keenHelperProvider.get(),
            flavourAppStateCursorProvider.get()));
  }

  /**
   * Static entry with the same arguments as the constructor, returning the factory typed as
   * Factory.
   */
  public static Factory<EventsProvider> create(
      MembersInjector<EventsProvider> eventsProviderMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Context> contextProvider,
      Provider<Cursor<GlobalAppState>> globalAppStateCursorProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<Cursor<FlavorAppState>> flavourAppStateCursorProvider) {  
    return new EventsProvider_Factory(
        eventsProviderMembersInjector,
        rpcApiProvider,
        dispatcherProvider,
        contextProvider,
        globalAppStateCursorProvider,
        keenHelperProvider,
        flavourAppStateCursorProvider);
  }
}
