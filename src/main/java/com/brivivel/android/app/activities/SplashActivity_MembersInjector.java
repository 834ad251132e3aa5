/*
 * Fills the seven injected fields of SplashActivity from providers given at construction.
 * injectMembers sets all of them in one call, and each static helper sets a single field from a
 * provider passed in. Each field gets whatever its provider's get returns at the moment of
 * injection.
 */
package com.brivivel.android.app.activities;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A dagger-generated {@link MembersInjector} implementation for {@link SplashActivity}.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * One provider per injected field of SplashActivity, kept for the injector's lifetime and read
   * on every injectMembers call.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  public SplashActivity_MembersInjector(Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is
    // accepted and fails later, at the first get call.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;
  }

  /**
   * Factory with the same argument order as the constructor; it returns the injector typed only as
   * its interface.
   */
  public static MembersInjector<SplashActivity> create(Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
    return new SplashActivity_MembersInjector(mKeenHelperProvider,
        rpcApiProvider,
        mAppMetadataHelperProvider,
        flowUtilsProvider,
        appConfigsProvider,
        appSettingsProvider,
        accessCursorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, and each one is read from its provider anew on every
    // call.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.accessCursor = accessCursorProvider.get();
  }

  /**
   * Each static helper assigns exactly one field, which lets a caller set or replace a single
   * dependency without running the others. None of them checks the activity for null.
   */
  public static void injectMKeenHelper(SplashActivity instance,
      Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectRpcApi(SplashActivity instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMAppMetadataHelper(SplashActivity instance,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectFlowUtils(SplashActivity instance,
      Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectAppConfigsProvider(SplashActivity instance,
      Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectAppSettingsProvider(SplashActivity instance,
      Provider<AppSettingsProvider> appSettingsProvider) {
    instance.appSettingsProvider = appSettingsProvider.get();
  }

  public static void injectAccessCursor(SplashActivity instance,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
    instance.accessCursor = accessCursorProvider.get();
  }
}
