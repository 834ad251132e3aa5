/*
 * Creates `KeenHelper` instances for dependency injection. `get()` constructs one with the app id
 * from its provider, then runs the members injector on it, so each returned instance already has
 * `eventId` and `persister` set.
 */
package com.brivivel.android.app.analytics.keen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KeenHelper_Factory implements Factory<KeenHelper> {
  private final MembersInjector<KeenHelper> keenHelperMembersInjector;
  private final Provider<String> appIdProvider;

  public KeenHelper_Factory(
      MembersInjector<KeenHelper> keenHelperMembersInjector, Provider<String> appIdProvider) {
    // The null checks are Java `assert`s, which run only when assertions are enabled.
    assert keenHelperMembersInjector != null;
    this.keenHelperMembersInjector = keenHelperMembersInjector;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public KeenHelper get() {
    return MembersInjectors.injectMembers(
        keenHelperMembersInjector, new KeenHelper(appIdProvider.get()));
  }

  public static Factory<KeenHelper> create(
      MembersInjector<KeenHelper> keenHelperMembersInjector, Provider<String> appIdProvider) {
    return new KeenHelper_Factory(keenHelperMembersInjector, appIdProvider);
  }
}
