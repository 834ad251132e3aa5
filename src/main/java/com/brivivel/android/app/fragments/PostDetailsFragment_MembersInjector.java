/*
 * Dagger members injector for PostDetailsFragment. It keeps seven providers from construction, and
 * injectMembers calls get on each in declaration order, writing every result to the matching
 * fragment field. The static inject methods set one field each from a provider passed in, without
 * the null check on the fragment that injectMembers does.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.FlowUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PostDetailsFragment_MembersInjector
    implements MembersInjector<PostDetailsFragment> {
  /**
   * Providers are kept rather than their values, so each injection reads what the graph supplies
   * at that moment.
   */
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProviderProvider;

  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  private final Provider<TimelineReactiveDataset> timelineDatasetProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;

  public PostDetailsFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<UserAttendeeProvider> userAttendeeProviderProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<TimelineReactiveDataset> timelineDatasetProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails only when injectMembers calls get on it.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert userAttendeeProviderProvider != null;
    this.userAttendeeProviderProvider = userAttendeeProviderProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    assert timelineDatasetProvider != null;
    this.timelineDatasetProvider = timelineDatasetProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert mLocalTimelineManagerProvider != null;
    this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;
  }

  /**
   * Static factory taking the providers in the constructor's order.
   */
  public static MembersInjector<PostDetailsFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<UserAttendeeProvider> userAttendeeProviderProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<TimelineReactiveDataset> timelineDatasetProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    return new PostDetailsFragment_MembersInjector(
        rpcApiProvider, userAttendeeProviderProvider, hubSettingsDatasetProvider, timelineDatasetProvider, keenHelperProvider, flowUtilsProvider, mLocalTimelineManagerProvider);
  }

  @Override
  public void injectMembers(PostDetailsFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must be non-private in PostDetailsFragment, which
    // shares this package.
    instance.rpcApi = rpcApiProvider.get();
    instance.userAttendeeProvider = userAttendeeProviderProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.timelineDataset = timelineDatasetProvider.get();
    instance.keenHelper = keenHelperProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.mLocalTimelineManager = mLocalTimelineManagerProvider.get();
  }

  /**
   * Single-field setter. It calls get on the provider passed here, not on any provider held by an
   * injector instance.
   */
  public static void injectRpcApi(
      PostDetailsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectUserAttendeeProvider(
      PostDetailsFragment instance, Provider<UserAttendeeProvider> userAttendeeProviderProvider) {
    instance.userAttendeeProvider = userAttendeeProviderProvider.get();
  }

  public static void injectHubSettingsDataset(
      PostDetailsFragment instance, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static void injectTimelineDataset(
      PostDetailsFragment instance, Provider<TimelineReactiveDataset> timelineDatasetProvider) {
    instance.timelineDataset = timelineDatasetProvider.get();
  }

  public static void injectKeenHelper(
      PostDetailsFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectFlowUtils(
      PostDetailsFragment instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  /**
   * Sets only mLocalTimelineManager and leaves the other six injected fields as they are.
   */
  public static void injectMLocalTimelineManager(
      PostDetailsFragment instance, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    instance.mLocalTimelineManager = mLocalTimelineManagerProvider.get();
  }
}
