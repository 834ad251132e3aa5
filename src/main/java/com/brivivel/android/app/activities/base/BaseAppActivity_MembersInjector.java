/*
 * Dagger members injector for BaseAppActivity. It holds one provider for each injected field,
 * including the two fields declared in BaseActivity, so one injection call fills the whole class
 * hierarchy. create and the constructor only store the providers. injectMembers reads each
 * provider once per call and writes the value straight into the activity's fields. The static
 * inject methods each set a single field from its provider.
 */
package com.brivivel.android.app.activities.base;

import android.content.SharedPreferences;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppActivity_MembersInjector implements MembersInjector<BaseAppActivity> {
  /**
   * Providers for BaseActivity's eventId and mAppMetadataHelper, which are repeated here because
   * injectMembers also fills the superclass fields.
   */
  private final Provider<String> eventIdProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<String> appIdProvider;
  /**
   * Named like the activity field it fills; it is a Provider, not the AppConfigsProvider itself.
   */
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;
  private final Provider<ContentDispatcher> contentDispatcherProvider;
  private final Provider<KeenHelper> mKeenHelperProvider;

  public BaseAppActivity_MembersInjector(
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<ContentDispatcher> contentDispatcherProvider,
      Provider<KeenHelper> mKeenHelperProvider) {  
    // These assertions only run when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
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
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  /**
   * Static factory that forwards the providers unchanged, in constructor order.
   */
  public static MembersInjector<BaseAppActivity> create(
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<ContentDispatcher> contentDispatcherProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    return new BaseAppActivity_MembersInjector(
        eventIdProvider,
        mAppMetadataHelperProvider,
        appIdProvider,
        appConfigsProvider,
        mBriefcaseHelperProvider,
        appColorsCursorProvider,
        mAppSharedPreferencesProvider,
        contentDispatcherProvider,
        mKeenHelperProvider);
  }

  @Override
  public void injectMembers(BaseAppActivity instance) {
    // A null activity is rejected before any field is written, so injection never leaves a partly
    // filled object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are written first, then BaseAppActivity's own; no field here depends on
    // another, so the order does not affect the result.
    instance.eventId = eventIdProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // appId comes from the component's binding, not from the intent; onCreate reads the intent
    // extras separately.
    instance.appId = appIdProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
    instance.contentDispatcher = contentDispatcherProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * Sets only appConfigsProvider and leaves every other field untouched.
   */
  public static void injectAppConfigsProvider(BaseAppActivity instance,
      Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  /**
   * Sets only briefcaseHelper, the field behind getBriefcaseHelper.
   */
  public static void injectMBriefcaseHelper(BaseAppActivity instance,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  /**
   * Sets only the colour cursor; appColors is derived from it in onCreate, so it must be set
   * before that step runs.
   */
  public static void injectAppColorsCursor(BaseAppActivity instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Sets only appSharedPreferences, the application-scoped preferences returned by
   * getAppSharedPreferences.
   */
  public static void injectMAppSharedPreferences(BaseAppActivity instance,
      Provider<SharedPreferences> mAppSharedPreferencesProvider) {
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
  }

  /**
   * Sets only the dispatcher that contentSwitcher wraps.
   */
  public static void injectContentDispatcher(BaseAppActivity instance,
      Provider<ContentDispatcher> contentDispatcherProvider) {
    instance.contentDispatcher = contentDispatcherProvider.get();
  }

  /**
   * Sets only keenHelper, which getKeenHelper returns for BaseActivity's session reports.
   */
  public static void injectMKeenHelper(BaseAppActivity instance,
      Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
