/*
 * Fills a BuilderAppNavigationDrawerActivity's fields in layers, from the base classes down, using
 * the same fourteen providers, in the same order, as BaseMainActivity_MembersInjector.
 * injectMembers sets the BaseActivity and BaseAppActivity fields, then the BaseMainActivity fields
 * through that injector's static helpers. It then passes the metadata helper, eventId and appId
 * providers once more to BaseNavigationDrawerActivity's helpers. The class declares no fields of
 * its own that need injecting, so every step is inherited. A field added to any base class must
 * also be wired here, or it stays unset.
 */
package com.brivivel.android.app.activities;

import android.content.SharedPreferences;

import com.brivivel.android.app.activities.base.BaseActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity_MembersInjector;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuilderAppNavigationDrawerActivity_MembersInjector
    implements MembersInjector<BuilderAppNavigationDrawerActivity> {
  /**
   * Same fields and order as in BaseMainActivity_MembersInjector, since injectMembers hands them
   * to that class's helpers.
   */
  private final Provider<String> eventIdProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<String> appIdProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;

  private final Provider<ContentDispatcher> contentDispatcherProvider;

  private final Provider<KeenHelper> keenHelperAndMKeenHelperProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<Cursor<AppSettings.State>> settingStateCursorProvider;

  private final Provider<Cursor<AccessSettings.State>> accessStateCursorProvider;

  private final Provider<NavigationProvider> appNavigationProvider;

  /**
   * Null checks on these providers depend on JVM assertions being enabled; with assertions off, a
   * missing provider only surfaces as a NullPointerException inside injectMembers.
   */
  public BuilderAppNavigationDrawerActivity_MembersInjector(
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<ContentDispatcher> contentDispatcherProvider,
      Provider<KeenHelper> keenHelperAndMKeenHelperProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<Cursor<AppSettings.State>> settingStateCursorProvider,
      Provider<Cursor<AccessSettings.State>> accessStateCursorProvider,
      Provider<NavigationProvider> appNavigationProvider) {
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert mAppSharedPreferencesProvider != null;
    this.mAppSharedPreferencesProvider = mAppSharedPreferencesProvider;
    assert contentDispatcherProvider != null;
    this.contentDispatcherProvider = contentDispatcherProvider;
    assert keenHelperAndMKeenHelperProvider != null;
    this.keenHelperAndMKeenHelperProvider = keenHelperAndMKeenHelperProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert settingStateCursorProvider != null;
    this.settingStateCursorProvider = settingStateCursorProvider;
    assert accessStateCursorProvider != null;
    this.accessStateCursorProvider = accessStateCursorProvider;
    assert appNavigationProvider != null;
    this.appNavigationProvider = appNavigationProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same order; the two Provider<String>
   * parameters can be swapped without a compile error.
   */
  public static MembersInjector<BuilderAppNavigationDrawerActivity> create(
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<ContentDispatcher> contentDispatcherProvider,
      Provider<KeenHelper> keenHelperAndMKeenHelperProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<Cursor<AppSettings.State>> settingStateCursorProvider,
      Provider<Cursor<AccessSettings.State>> accessStateCursorProvider,
      Provider<NavigationProvider> appNavigationProvider) {
    return new BuilderAppNavigationDrawerActivity_MembersInjector(eventIdProvider, mAppMetadataHelperProvider, appIdProvider, appConfigsProvider, mBriefcaseHelperProvider, appColorsCursorProvider, mAppSharedPreferencesProvider, contentDispatcherProvider, keenHelperAndMKeenHelperProvider, requestManagerProvider, mProfileReactiveDatasetProvider, settingStateCursorProvider, accessStateCursorProvider, appNavigationProvider);
  }

  @Override
  public void injectMembers(BuilderAppNavigationDrawerActivity instance) {
    // The null check comes before any write, so no field is partly set for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set here in the same order BaseMainActivity_MembersInjector uses, so
    // the base-class values are in place before the layers below.
    instance.eventId = eventIdProvider.get();
    ((BaseActivity) instance).mAppMetadataHelper = mAppMetadataHelperProvider.get();
    instance.appId = appIdProvider.get();
    BaseAppActivity_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    BaseAppActivity_MembersInjector.injectMBriefcaseHelper(instance, mBriefcaseHelperProvider);
    BaseAppActivity_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    BaseAppActivity_MembersInjector.injectMAppSharedPreferences(instance, mAppSharedPreferencesProvider);
    BaseAppActivity_MembersInjector.injectContentDispatcher(instance, contentDispatcherProvider);
    BaseAppActivity_MembersInjector.injectMKeenHelper(instance, keenHelperAndMKeenHelperProvider);
    // Sets the helper field BaseMainActivity declares, which hides the BaseActivity one set just
    // above.
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // Reuses BaseMainActivity_MembersInjector's single-field setters, so any change there applies
    // here too.
    BaseMainActivity_MembersInjector.injectRequestManager(instance, requestManagerProvider);
    BaseMainActivity_MembersInjector.injectMProfileReactiveDataset(instance, mProfileReactiveDatasetProvider);
    BaseMainActivity_MembersInjector.injectSettingStateCursor(instance, settingStateCursorProvider);
    BaseMainActivity_MembersInjector.injectAccessStateCursor(instance, accessStateCursorProvider);
    BaseMainActivity_MembersInjector.injectAppNavigationProvider(instance, appNavigationProvider);
    BaseMainActivity_MembersInjector.injectKeenHelper(instance, keenHelperAndMKeenHelperProvider);
    // The metadata helper, eventId and appId providers are handed over once more, so
    // BaseNavigationDrawerActivity's helpers can fill fields at that level.
    BaseNavigationDrawerActivity_MembersInjector.injectMAppMetadataHelper(instance, mAppMetadataHelperProvider);
    BaseNavigationDrawerActivity_MembersInjector.injectEventId(instance, eventIdProvider);
    BaseNavigationDrawerActivity_MembersInjector.injectAppId(instance, appIdProvider);
  }
}
