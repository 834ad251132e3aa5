/*
 * Dagger Factory for RatingPanelController. It holds five providers, one per constructor
 * parameter, and each get call builds a new controller from their current values. The static
 * create method does the same job as the constructor, taking the providers in the same order.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingPanelController_Factory implements Factory<RatingPanelController> {
  /**
   * Supplies the RPC client that the controller uses to fetch aggregate ratings.
   */
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  /**
   * Provides the cursor itself rather than a snapshot; the controller reads its state at each
   * bind, not at construction.
   */
  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  public RatingPanelController_Factory(
      Provider<RpcApi> rpcApiProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    // Null checks take effect only when assertions are enabled; otherwise a null provider surfaces
    // only when get dereferences it.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
  }

  @Override
  public RatingPanelController get() {
    // Arguments follow the constructor's parameter order: client, briefcase helper, metadata
    // helper, flow utils, cursor. The order differs from the field names only in wording, so
    // reordering constructor parameters requires updating this call.
    return new RatingPanelController(
        rpcApiProvider.get(),
        briefcaseHelperProvider.get(),
        appMetadataHelperProvider.get(),
        flowUtilsProvider.get(),
        hubSettingsCursorProvider.get());
  }

  public static Factory<RatingPanelController> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    // Equivalent to the public constructor; it exists so callers can obtain the factory through
    // its Factory interface type.
    return new RatingPanelController_Factory(
        rpcApiProvider,
        briefcaseHelperProvider,
        appMetadataHelperProvider,
        flowUtilsProvider,
        hubSettingsCursorProvider);
  }
}
