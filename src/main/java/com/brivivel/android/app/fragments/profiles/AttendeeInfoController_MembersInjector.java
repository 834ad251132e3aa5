/*
 * Fills the four service fields of AttendeeInfoController from providers: flowUtils,
 * badgeTagsDataset, settingsProvider and rpcApi. injectMembers sets all four at once. The static
 * inject methods each set a single field from a given provider.
 */
package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each injection calls get() on the providers, so the providers decide whether instances are
 * shared or fresh.
 */
public final class AttendeeInfoController_MembersInjector
    implements MembersInjector<AttendeeInfoController> {
  private final Provider<FlowUtils> mFlowUtilsProvider;

  private final Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  private final Provider<RpcApi> rpcApiProvider;

  public AttendeeInfoController_MembersInjector(
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<RpcApi> rpcApiProvider) {
    // Each provider is checked for null only when assertions are enabled, then stored.
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;
    assert mBadgeTagsReactiveDatasetProvider != null;
    this.mBadgeTagsReactiveDatasetProvider = mBadgeTagsReactiveDatasetProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<AttendeeInfoController> create(
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new AttendeeInfoController_MembersInjector(
        mFlowUtilsProvider,
        mBadgeTagsReactiveDatasetProvider,
        settingsProvider,
        rpcApiProvider);
  }

  @Override
  public void injectMembers(AttendeeInfoController instance) {
    // Rejects a null target up front so the failure names the cause, instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All four fields are written before the controller is used, which bindView depends on.
    instance.flowUtils = mFlowUtilsProvider.get();
    instance.badgeTagsDataset = mBadgeTagsReactiveDatasetProvider.get();
    instance.settingsProvider = settingsProvider.get();
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Sets only flowUtils and leaves the other fields untouched; the three methods below do the same
   * for their own field.
   */
  public static void injectMFlowUtils(
      AttendeeInfoController instance, Provider<FlowUtils> mFlowUtilsProvider) {
    instance.flowUtils = mFlowUtilsProvider.get();
  }

  public static void injectMBadgeTagsReactiveDataset(
      AttendeeInfoController instance,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider) {
    instance.badgeTagsDataset = mBadgeTagsReactiveDatasetProvider.get();
  }

  public static void injectSettingsProvider(
      AttendeeInfoController instance, Provider<AppSettingsProvider> settingsProvider) {
    instance.settingsProvider = settingsProvider.get();
  }

  public static void injectRpcApi(
      AttendeeInfoController instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
