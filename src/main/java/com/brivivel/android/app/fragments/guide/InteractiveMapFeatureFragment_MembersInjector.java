/*
 * Fills the three injected fields of an InteractiveMapFeatureFragment from Dagger providers. The
 * constructor, reached through create, keeps one Provider per dependency. injectMembers then asks
 * each provider for a value and assigns it to the app configs, notifications presenter and colors
 * cursor fields. The static inject methods do the same for one field at a time, using a provider
 * the caller passes in.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InteractiveMapFeatureFragment_MembersInjector
    implements MembersInjector<InteractiveMapFeatureFragment> {
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public InteractiveMapFeatureFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These asserts only run when JVM assertions are enabled, so with default settings a null
    // provider is stored and fails later on get().
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<InteractiveMapFeatureFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new InteractiveMapFeatureFragment_MembersInjector(
        appConfigsProvider, notificationsPresenterProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(InteractiveMapFeatureFragment instance) {
    // A null fragment is rejected before any provider is queried, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called on every injection; whether it returns a shared or a new object depends
    // on how the binding is scoped.
    instance.appConfigs = appConfigsProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Sets only the app configs field, so other fields keep whatever values they already hold.
   */
  public static void injectAppConfigsProvider(
      InteractiveMapFeatureFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigs = appConfigsProvider.get();
  }

  public static void injectNotificationsPresenter(
      InteractiveMapFeatureFragment instance,
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectAppColorsCursor(
      InteractiveMapFeatureFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
