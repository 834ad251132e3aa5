package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NavigationFragment's four presenter fields. Each get() runs at inject time, so the
 * providers' scope decides whether instances are shared.
 */
public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<MenuNavigationPresenter> navigationPresenterProvider;

  private final Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider;

  private final Provider<MenuHeaderPresenter> headerPresenterProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  public NavigationFragment_MembersInjector(Provider<MenuNavigationPresenter> navigationPresenterProvider, Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider, Provider<MenuHeaderPresenter> headerPresenterProvider, Provider<NotificationsPresenter> notificationsPresenterProvider) {
    // assert only checks when assertions are enabled. Otherwise a null provider passes here and
    // fails later, on get().
    assert navigationPresenterProvider != null;
    this.navigationPresenterProvider = navigationPresenterProvider;
    assert navigationEventsPresenterProvider != null;
    this.navigationEventsPresenterProvider = navigationEventsPresenterProvider;
    assert headerPresenterProvider != null;
    this.headerPresenterProvider = headerPresenterProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
  }

  public static MembersInjector<NavigationFragment> create(Provider<MenuNavigationPresenter> navigationPresenterProvider, Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider, Provider<MenuHeaderPresenter> headerPresenterProvider, Provider<NotificationsPresenter> notificationsPresenterProvider) {
    return new NavigationFragment_MembersInjector(navigationPresenterProvider, navigationEventsPresenterProvider, headerPresenterProvider, notificationsPresenterProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    // Fails up front with a clear message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationPresenter = navigationPresenterProvider.get();
    instance.navigationEventsPresenter = navigationEventsPresenterProvider.get();
    instance.headerPresenter = headerPresenterProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  /**
   * Each static variant sets a single field, so fields can be injected one at a time.
   */
  public static void injectNavigationPresenter(NavigationFragment instance,
      Provider<MenuNavigationPresenter> navigationPresenterProvider) {
    instance.navigationPresenter = navigationPresenterProvider.get();
  }

  public static void injectNavigationEventsPresenter(NavigationFragment instance,
      Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider) {
    instance.navigationEventsPresenter = navigationEventsPresenterProvider.get();
  }

  public static void injectHeaderPresenter(NavigationFragment instance,
      Provider<MenuHeaderPresenter> headerPresenterProvider) {
    instance.headerPresenter = headerPresenterProvider.get();
  }

  public static void injectNotificationsPresenter(NavigationFragment instance,
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }
}
