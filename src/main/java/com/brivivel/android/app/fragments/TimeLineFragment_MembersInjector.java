/*
 * Fills the dependency fields of a TimeLineFragment from twelve javax.inject Provider objects held
 * by one injector instance. The constructor or the static create factory captures the providers.
 * injectMembers then calls get() on each provider and writes the results into thirteen fields of
 * the fragment, because the AppConfigsProvider provider feeds two of them. Each static inject
 * method sets one field from a provider the caller passes in, without building an injector.
 * Nothing here caches results, so whether two get() calls return the same object depends on the
 * Provider.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeLineFragment_MembersInjector implements MembersInjector<TimeLineFragment> {
  /**
   * Each provider field is final and set once in the constructor. The injector holds no other
   * state, so one instance can inject any number of fragments.
   */
  private final Provider<TimeLineAgregator> timeLineAgregatorProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  private final Provider<UserAttendeeProvider> attendeeProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<LocalTimelineManager> localTimelineManagerProvider;

  private final Provider<Cursor<AppearanceSettings.State>> appearanceStateCursorProvider;

  private final Provider<TimelinePollsReactiveDataset> pollsDatasetProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appearanceColorsCursorProvider;

  public TimeLineFragment_MembersInjector(
      Provider<TimeLineAgregator> timeLineAgregatorProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<UserAttendeeProvider> attendeeProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceStateCursorProvider,
      Provider<TimelinePollsReactiveDataset> pollsDatasetProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appearanceColorsCursorProvider) {
    // These assert statements run only when the JVM has assertions enabled. Otherwise a null
    // provider is stored, and it fails with a NullPointerException on its first get() in
    // injectMembers.
    assert timeLineAgregatorProvider != null;
    this.timeLineAgregatorProvider = timeLineAgregatorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    assert attendeeProvider != null;
    this.attendeeProvider = attendeeProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert localTimelineManagerProvider != null;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
    assert appearanceStateCursorProvider != null;
    this.appearanceStateCursorProvider = appearanceStateCursorProvider;
    assert pollsDatasetProvider != null;
    this.pollsDatasetProvider = pollsDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert appearanceColorsCursorProvider != null;
    this.appearanceColorsCursorProvider = appearanceColorsCursorProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface. It passes the
   * twelve providers through in the constructor's order, so callers must supply them in that same
   * order.
   */
  public static MembersInjector<TimeLineFragment> create(
      Provider<TimeLineAgregator> timeLineAgregatorProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<UserAttendeeProvider> attendeeProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceStateCursorProvider,
      Provider<TimelinePollsReactiveDataset> pollsDatasetProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appearanceColorsCursorProvider) {
    return new TimeLineFragment_MembersInjector(
        timeLineAgregatorProvider,
        appConfigsProvider,
        hubSettingsDatasetProvider,
        attendeeProvider,
        profileDatasetProvider,
        keenHelperProvider,
        flowUtilsProvider,
        localTimelineManagerProvider,
        appearanceStateCursorProvider,
        pollsDatasetProvider,
        rpcApiProvider,
        appearanceColorsCursorProvider);
  }

  /**
   * A null fragment is rejected before any provider is called. The get() calls run top to bottom.
   * If one throws, the fields assigned before it keep their new values and the rest stay as they
   * were.
   */
  @Override
  public void injectMembers(TimeLineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.timeLineAgregator = timeLineAgregatorProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.attendeeProvider = attendeeProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.keenHelper = keenHelperProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.localTimelineManager = localTimelineManagerProvider.get();
    instance.appearanceStateCursor = appearanceStateCursorProvider.get();
    instance.pollsDataset = pollsDatasetProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    // appStageConfigProvider is filled from the same provider as appConfigsProvider, by a second
    // get() call. The two fields hold the same object only if that provider returns one instance
    // on every call.
    instance.appStageConfigProvider = appConfigsProvider.get();
    instance.appearanceColorsCursor = appearanceColorsCursorProvider.get();
  }

  /**
   * Sets only timeLineAgregator. Unlike injectMembers, it has no null check, so a null instance
   * ends in a NullPointerException on the assignment.
   */
  public static void injectMAgregator(
      TimeLineFragment instance, Provider<TimeLineAgregator> timeLineAgregatorProvider) {
    instance.timeLineAgregator = timeLineAgregatorProvider.get();
  }

  /**
   * injectConfigsProvider and injectConfigProvider take the same provider type but write different
   * fields. This one writes appConfigsProvider, and the other writes appStageConfigProvider.
   */
  public static void injectConfigsProvider(
      TimeLineFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(
      TimeLineFragment instance, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static void injectUserAttendeeProvider(
      TimeLineFragment instance, Provider<UserAttendeeProvider> attendeeProvider) {
    instance.attendeeProvider = attendeeProvider.get();
  }

  public static void injectMProfileReactiveDataset(
      TimeLineFragment instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectMKeenHelper(
      TimeLineFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectMFlowUtils(
      TimeLineFragment instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectMLocalTimelineManager(
      TimeLineFragment instance, Provider<LocalTimelineManager> localTimelineManagerProvider) {
    instance.localTimelineManager = localTimelineManagerProvider.get();
  }

  /**
   * Writes appearanceStateCursor, the AppearanceSettings.State cursor. The Colors cursor is set
   * separately by injectAppColorsCursor.
   */
  public static void injectAppearanceCursor(
      TimeLineFragment instance,
      Provider<Cursor<AppearanceSettings.State>> appearanceStateCursorProvider) {
    instance.appearanceStateCursor = appearanceStateCursorProvider.get();
  }

  public static void injectMPollsReactiveDataset(
      TimeLineFragment instance,
      Provider<TimelinePollsReactiveDataset> pollsDatasetProvider) {
    instance.pollsDataset = pollsDatasetProvider.get();
  }

  public static void injectRpcApi(
      TimeLineFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Writes appStageConfigProvider, the second field that injectMembers fills from the
   * AppConfigsProvider provider.
   */
  public static void injectConfigProvider(
      TimeLineFragment instance, Provider<AppConfigsProvider> appStageConfigProvider) {
    instance.appStageConfigProvider = appStageConfigProvider.get();
  }

  public static void injectAppColorsCursor(
      TimeLineFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appearanceColorsCursorProvider) {
    instance.appearanceColorsCursor = appearanceColorsCursorProvider.get();
  }
}
