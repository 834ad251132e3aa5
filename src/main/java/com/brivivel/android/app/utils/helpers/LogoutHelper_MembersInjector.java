/*
 * Fills LogoutHelper's six @Inject fields from six providers. injectMembers sets them all in one
 * pass, calling each provider once per instance, while the static inject methods each set a single
 * field for callers that hold only one provider.
 */
package com.brivivel.android.app.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutHelper_MembersInjector implements MembersInjector<LogoutHelper> {
  /**
   * One provider per injected field, in the same order that the constructor and create take them,
   * so arguments must be passed in that order.
   */
  private final Provider<String> appIdProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Persister> persisterProvider;

  private final Provider<EventsProvider> eventsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  public LogoutHelper_MembersInjector(
      Provider<String> appIdProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Persister> persisterProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    // Each assert only checks when assertions are enabled; with them off, a null provider is kept
    // and fails at the first injection.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<LogoutHelper> create(
      Provider<String> appIdProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Persister> persisterProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    // Plain forwarding to the constructor with the same argument order.
    return new LogoutHelper_MembersInjector(appIdProvider, dispatcherProvider, persisterProvider, eventsProvider, contextProvider, appPrefsProvider);
  }

  @Override
  public void injectMembers(LogoutHelper instance) {
    // A null instance is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so unscoped providers give each LogoutHelper its own objects
    // while scoped ones share them.
    instance.appId = appIdProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.persister = persisterProvider.get();
    instance.eventsProvider = eventsProvider.get();
    instance.context = contextProvider.get();
    instance.appPrefs = appPrefsProvider.get();
  }

  /**
   * These static setters have no null check, so a null instance fails with a NullPointerException
   * on the field write.
   */
  public static void injectAppId(LogoutHelper instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectDispatcher(LogoutHelper instance, Provider<Dispatcher> dispatcherProvider) {
    instance.dispatcher = dispatcherProvider.get();
  }

  public static void injectPersister(LogoutHelper instance, Provider<Persister> persisterProvider) {
    instance.persister = persisterProvider.get();
  }

  public static void injectEventsProvider(LogoutHelper instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }

  public static void injectContext(LogoutHelper instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectAppPrefs(LogoutHelper instance, Provider<SharedPreferences> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }
}
