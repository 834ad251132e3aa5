/*
 * Dagger members injector that fills a SponsorsFragment's fields from six providers. Five
 * providers feed fields declared on the base feature fragment through that class's static inject
 * helpers, and the sixth sets bookmarkController directly. The providers are stored at
 * construction, and get() is called only during injection, so each injection receives whatever the
 * providers hand out at that moment.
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

public final class SponsorsFragment_MembersInjector implements MembersInjector<SponsorsFragment> {
  /**
   * One provider per injected member; the first five serve the base fragment, and the last serves
   * this fragment.
   */
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<AppMetadataHelper> metadataHelperProvider;

  private final Provider<FollowBookmarkController> bookmarkControllerProvider;

  public SponsorsFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<FollowBookmarkController> bookmarkControllerProvider) {  
    // These asserts check for null providers only when the JVM runs with assertions enabled.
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
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same six providers in the same order.
   */
  public static MembersInjector<SponsorsFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<FollowBookmarkController> bookmarkControllerProvider) {  
      return new SponsorsFragment_MembersInjector(
      appConfigsProvider, appSettingsProvider, appColorsCursorProvider, notificationsPresenterProvider, metadataHelperProvider, bookmarkControllerProvider);
  }

  @Override
  public void injectMembers(SponsorsFragment instance) {
    // A null fragment is rejected before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, in the same order as the provider fields, and this
    // class's own field comes last.
    AbstractFeatureFragment_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppSettingsProvider(instance, appSettingsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    AbstractFeatureFragment_MembersInjector.injectNotificationsPresenter(instance, notificationsPresenterProvider);
    AbstractFeatureFragment_MembersInjector.injectMetadataHelper(instance, metadataHelperProvider);
    // get() is called once per injection, so each injected fragment gets the instance the provider
    // returns at that moment.
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  /**
   * Performs only the bookmarkController step that injectMembers runs last, without needing a full
   * injector instance.
   */
  public static void injectMBookmarkController(
      SponsorsFragment instance, Provider<FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }
}
