/*
 * Fills a PhotoGalleryFragment's dependency fields from six providers held for the injector's
 * lifetime. Five of them feed fields declared by AbstractFeatureFragment and are handed to that
 * class's static helpers. The sixth sets this fragment's own keenHelper. injectMembers fills the
 * base-class fields first and keenHelper last.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_MembersInjector;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoGalleryFragment_MembersInjector implements MembersInjector<PhotoGalleryFragment> {
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<AppMetadataHelper> metadataHelperProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  /**
   * The asserts only check when Java assertions are enabled. Otherwise a null provider is stored
   * here and fails later, when injectMembers uses it.
   */
  public PhotoGalleryFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<KeenHelper> keenHelperProvider) {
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
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  /**
   * Static factory that just calls the constructor. The argument order must match the
   * constructor's, because three of the providers share the same position-sensitive list of types.
   */
  public static MembersInjector<PhotoGalleryFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<KeenHelper> keenHelperProvider) {
    return new PhotoGalleryFragment_MembersInjector(
        appConfigsProvider,
        appSettingsProvider,
        appColorsCursorProvider,
        notificationsPresenterProvider,
        metadataHelperProvider,
        keenHelperProvider);
  }

  @Override
  public void injectMembers(PhotoGalleryFragment instance) {
    // A null target fails at once with a message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class helpers receive the providers themselves rather than provided values.
    AbstractFeatureFragment_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppSettingsProvider(
        instance, appSettingsProvider);
    AbstractFeatureFragment_MembersInjector.injectAppColorsCursor(
        instance, appColorsCursorProvider);
    AbstractFeatureFragment_MembersInjector.injectNotificationsPresenter(
        instance, notificationsPresenterProvider);
    AbstractFeatureFragment_MembersInjector.injectMetadataHelper(
        instance, metadataHelperProvider);
    // keenHelper is set last, after all base-class fields.
    injectKeenHelper(instance, keenHelperProvider);
  }

  /**
   * Public and static, so this one field can be filled on its own. It calls get() on each
   * invocation, and the field receives whatever the provider returns.
   */
  public static void injectKeenHelper(
      PhotoGalleryFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
