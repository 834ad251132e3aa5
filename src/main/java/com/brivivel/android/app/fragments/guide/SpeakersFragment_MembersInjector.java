/*
 * Fills a SpeakersFragment's injected fields from six Providers held for the lifetime of this
 * injector. Five of them serve fields of the base fragment and are passed on to the static inject
 * methods of AbstractFeatureFragment_MembersInjector. The sixth is written directly into
 * followBookmarkController, which onCreate passes to the adapter, so injection has to finish
 * before onCreate.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_MembersInjector;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakersFragment_MembersInjector implements MembersInjector<SpeakersFragment> {
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<AppMetadataHelper> metadataHelperProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  /**
   * The asserts only run when JVM assertions are enabled. Otherwise a null provider is stored and
   * fails at its first use in injectMembers.
   */
  public SpeakersFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {  
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert metadataHelperProvider != null;
    this.metadataHelperProvider = metadataHelperProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
  }

  /**
   * Static factory that forwards the six providers to the constructor in the same order.
   */
  public static MembersInjector<SpeakersFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {  
    return new SpeakersFragment_MembersInjector(appConfigsProvider, appSettingsProvider, appColorsCursorProvider, notificationsPresenterProvider, metadataHelperProvider, mBookmarkControllerProvider);
  }

  @Override
  public void injectMembers(SpeakersFragment instance) {
    // A null fragment fails here with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are set first, through the base injector's static helpers, and the
    // fragment's own field is set last.
    AbstractFeatureFragment_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppSettingsProvider(instance, appSettingsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    AbstractFeatureFragment_MembersInjector.injectNotificationsPresenter(instance, notificationsPresenterProvider);
    AbstractFeatureFragment_MembersInjector.injectMetadataHelper(instance, metadataHelperProvider);
    // Calls get on each injection; whether it returns a shared controller depends on how the
    // provider is bound.
    instance.followBookmarkController = mBookmarkControllerProvider.get();
  }

  /**
   * Sets only followBookmarkController, leaving the base-class fields untouched.
   */
  public static void injectMBookmarkController(
      SpeakersFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.followBookmarkController = mBookmarkControllerProvider.get();
  }
}
