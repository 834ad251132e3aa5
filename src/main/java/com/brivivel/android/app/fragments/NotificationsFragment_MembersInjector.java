/*
 * Sets the two injected fields of NotificationsFragment, appId and presenter, from their
 * providers. injectMembers fills both fields, reading each provider at call time. Each static
 * inject method sets a single field in the same way.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<NotificationsListPresenter> notificationsListPresenterProvider;

  public NotificationsFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<NotificationsListPresenter> notificationsListPresenterProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert notificationsListPresenterProvider != null;
    this.notificationsListPresenterProvider = notificationsListPresenterProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<String> appIdProvider,
      Provider<NotificationsListPresenter> notificationsListPresenterProvider) {
    return new NotificationsFragment_MembersInjector(
        appIdProvider, notificationsListPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // A null fragment is rejected before either provider is read, so a provider is never called
    // for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.presenter = notificationsListPresenterProvider.get();
  }

  public static void injectAppId(NotificationsFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectNotificationsListPresenter(
      NotificationsFragment instance,
      Provider<NotificationsListPresenter> notificationsListPresenterProvider) {
    instance.presenter = notificationsListPresenterProvider.get();
  }
}
