/*
 * Fills `KeenHelper`'s `eventId` and `persister` fields from two providers. `injectMembers`
 * rejects a null instance and calls each provider's `get()` on every injection, so an instance
 * gets whatever values the providers return at that moment. The static helpers set one field each.
 */
package com.brivivel.android.app.analytics.keen;

import com.brivivel.android.app.persistance.Persister;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeenHelper_MembersInjector implements MembersInjector<KeenHelper> {
  private final Provider<String> eventIdProvider;
  private final Provider<Persister> persisterProvider;

  public KeenHelper_MembersInjector(
      Provider<String> eventIdProvider, Provider<Persister> persisterProvider) {
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  public static MembersInjector<KeenHelper> create(
      Provider<String> eventIdProvider, Provider<Persister> persisterProvider) {
    return new KeenHelper_MembersInjector(eventIdProvider, persisterProvider);
  }

  @Override
  public void injectMembers(KeenHelper instance) {
    // Fails fast with a clear message rather than a plain null dereference on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        instance.eventId = eventIdProvider.get();
        instance.persister = persisterProvider.get();
  }

  /**
   * Sets only `eventId`, leaving `persister` as it was.
   */
  public static void injectEventId(KeenHelper instance, Provider<String> eventIdProvider) {
        instance.eventId = eventIdProvider.get();
  }

  public static void injectPersister(KeenHelper instance, Provider<Persister> persisterProvider) {
        instance.persister = persisterProvider.get();
  }
}
