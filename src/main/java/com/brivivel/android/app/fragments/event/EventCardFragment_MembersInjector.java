/*
 * Fills four injected fields of an event card fragment from providers: app id, event id, an
 * analytics helper and a presenter. create builds an injector that pulls one value from each
 * provider per injectMembers call, always in the same order. The static inject methods each set a
 * single field. The constructor checks its providers only with assert, which Java skips unless
 * assertions are enabled at run time, so a null provider may only fail later when get is called.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventCardFragment_MembersInjector
    implements MembersInjector<EventCardFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<EventCardPresenter> presenterProvider;

  public EventCardFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<EventCardPresenter> presenterProvider) {
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventCardFragment> create(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<EventCardPresenter> presenterProvider) {
    return new EventCardFragment_MembersInjector(
        appIdProvider, eventIdProvider, keenHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EventCardFragment instance) {
    // Rejects a null fragment up front with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call returns whatever the provider supplies, new or shared, depending on how it is
    // scoped; the fragment stores that value as is.
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    instance.keenHelper = keenHelperProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do no null check on instance, so a null fragment
   * fails on the field write.
   */
  public static void injectAppId(
      EventCardFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectEventId(
      EventCardFragment instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectKeenHelper(
      EventCardFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectPresenter(
      EventCardFragment instance, Provider<EventCardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
