/*
 * Field injector for MenuHeaderPresenterImpl that sets its eventId from a String provider, which
 * is queried again on every injection.
 */
package com.brivivel.android.app.mvp.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuHeaderPresenterImpl_MembersInjector
    implements MembersInjector<MenuHeaderPresenterImpl> {
  private final Provider<String> eventIdProvider;

  public MenuHeaderPresenterImpl_MembersInjector(Provider<String> eventIdProvider) {
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
  }

  public static MembersInjector<MenuHeaderPresenterImpl> create(Provider<String> eventIdProvider) {
    return new MenuHeaderPresenterImpl_MembersInjector(eventIdProvider);
  }

  @Override
  public void injectMembers(MenuHeaderPresenterImpl instance) {
    // Only injectMembers rejects a null instance explicitly; injectEventId has no such check and
    // fails at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventId = eventIdProvider.get();
  }

  /**
   * Static form that sets eventId alone from the given provider.
   */
  public static void injectEventId(MenuHeaderPresenterImpl instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }
}
