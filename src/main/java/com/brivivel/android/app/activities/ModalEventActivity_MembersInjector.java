/*
 * Field injector for ModalEventActivity. It holds one Provider for each injected field;
 * injectMembers takes a value from each provider and sets three fields itself, then hands the six
 * fields declared in the base activity to BaseAppActivity_MembersInjector's static helpers.
 * Instances come from create or the constructor, and the same injector can fill any number of
 * activities.
 */
package com.brivivel.android.app.activities;

import android.content.SharedPreferences;

import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and stateless apart from its providers, so one instance can be shared.
 */
public final class ModalEventActivity_MembersInjector implements MembersInjector<ModalEventActivity> {
  /**
   * The string providers supply the app and event ids of the stage the activity belongs to.
   */
  private final Provider<String> eventIdProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<String> appIdProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;

  private final Provider<ContentDispatcher> contentDispatcherProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  /**
   * Parameter order must match create and every caller, since several parameters share a type (two
   * Provider<String>), and a swap would still compile but mix up the app and event ids.
   */
  public ModalEventActivity_MembersInjector(
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<ContentDispatcher> contentDispatcherProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, at
    // injectMembers.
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
   * Static factory that only forwards to the constructor, in the same order.
   */
  public static MembersInjector<ModalEventActivity> create(
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<ContentDispatcher> contentDispatcherProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    return new ModalEventActivity_MembersInjector(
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

  /**
   * Calls each provider's get once per injection, so whether two activities share an instance
   * depends on how that binding is scoped.
   */
  @Override
  public void injectMembers(ModalEventActivity instance) {
    // Fails at once with a clear message instead of partway through setting fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are set directly, so the activity must expose them to this package and they
    // cannot be final.
    instance.eventId = eventIdProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    instance.appId = appIdProvider.get();
    // The base class's injector sets the fields the base class declares, so those setters are
    // written only once.
    BaseAppActivity_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    BaseAppActivity_MembersInjector.injectMBriefcaseHelper(instance, mBriefcaseHelperProvider);
    BaseAppActivity_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    BaseAppActivity_MembersInjector.injectMAppSharedPreferences(instance, mAppSharedPreferencesProvider);
    BaseAppActivity_MembersInjector.injectContentDispatcher(instance, contentDispatcherProvider);
    BaseAppActivity_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
  }
}
