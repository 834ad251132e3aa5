/*
 * Sets OrganizationCardFragment's keenHelper and eventsProvider fields from two Providers: both
 * together through injectMembers, or one at a time through the static helpers.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrganizationCardFragment_MembersInjector
    implements MembersInjector<OrganizationCardFragment> {
  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<EventsProvider> eventsProviderProvider;

  public OrganizationCardFragment_MembersInjector(
      Provider<KeenHelper> keenHelperProvider, Provider<EventsProvider> eventsProviderProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider surfaces when
    // get() is called.
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert eventsProviderProvider != null;
    this.eventsProviderProvider = eventsProviderProvider;
  }

  public static MembersInjector<OrganizationCardFragment> create(
      Provider<KeenHelper> keenHelperProvider, Provider<EventsProvider> eventsProviderProvider) {
    return new OrganizationCardFragment_MembersInjector(keenHelperProvider, eventsProviderProvider);
  }

  @Override
  public void injectMembers(OrganizationCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in declaration order, each with its own get() call on its provider.
    instance.keenHelper = keenHelperProvider.get();
    instance.eventsProvider = eventsProviderProvider.get();
  }

  /**
   * The static helpers skip the null check that injectMembers makes, so a null instance fails on
   * the field write instead.
   */
  public static void injectKeenHelper(
      OrganizationCardFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectEventsProvider(
      OrganizationCardFragment instance, Provider<EventsProvider> eventsProviderProvider) {
    instance.eventsProvider = eventsProviderProvider.get();
  }
}
