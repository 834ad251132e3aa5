/*
 * Supplies TimeLineAgregator instances to dependency injection. The constructor stores one
 * Provider for each of the nine aggregator dependencies, and every get() call pulls a value from
 * each provider and passes them to the TimeLineAgregator constructor. get() here always builds a
 * new aggregator; whether the dependencies are shared or fresh depends on the providers
 * themselves. create() is a static shortcut that wraps the nine providers in a new factory.
 */
package com.brivivel.android.app.providers.timeline;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeLineAgregator_Factory implements Factory<TimeLineAgregator> {
  private final Provider<AppConfigsProvider> configProvider;
  private final Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider;
  private final Provider<TimeLineCustomItemsProvider> customItemsProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;
  private final Provider<LocalTimelineManager> localTimelineManagerProvider;
  /**
   * The polls provider is listed before the ads provider, matching the constructor's parameter
   * order rather than the field order inside TimeLineAgregator.
   */
  private final Provider<TimelinePollsReactiveDataset> pollsReactiveDatasetProvider;
  private final Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider;
  private final Provider<RecentAtteneeAgregator> recentAtteneeAgregatorProvider;

  public TimeLineAgregator_Factory(Provider<AppConfigsProvider> configProvider, Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider, Provider<TimeLineCustomItemsProvider> customItemsProvider, Provider<ObjectMapper> mapperProvider, Provider<BriefcaseHelper> briefcaseHelperProvider, Provider<LocalTimelineManager> localTimelineManagerProvider, Provider<TimelinePollsReactiveDataset> pollsReactiveDatasetProvider, Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider, Provider<RecentAtteneeAgregator> recentAtteneeAgregatorProvider) {
    // These null checks run only with Java assertions enabled; otherwise a null provider surfaces
    // as an exception in get().
    assert configProvider != null;
    this.configProvider = configProvider;
    assert timelineReactiveDatasetProvider != null;
    this.timelineReactiveDatasetProvider = timelineReactiveDatasetProvider;
    assert customItemsProvider != null;
    this.customItemsProvider = customItemsProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert localTimelineManagerProvider != null;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
    assert pollsReactiveDatasetProvider != null;
    this.pollsReactiveDatasetProvider = pollsReactiveDatasetProvider;
    assert sponsorAdsReactiveDatasetProvider != null;
    this.sponsorAdsReactiveDatasetProvider = sponsorAdsReactiveDatasetProvider;
    assert recentAtteneeAgregatorProvider != null;
    this.recentAtteneeAgregatorProvider = recentAtteneeAgregatorProvider;
  }

  /**
   * Arguments are passed by position: configs, timeline dataset, custom items, mapper, briefcase
   * helper, local timeline, polls, ads, then recent attendees.
   */
  @Override public TimeLineAgregator get() {
    return new TimeLineAgregator(configProvider.get(), timelineReactiveDatasetProvider.get(), customItemsProvider.get(), mapperProvider.get(), briefcaseHelperProvider.get(), localTimelineManagerProvider.get(), pollsReactiveDatasetProvider.get(), sponsorAdsReactiveDatasetProvider.get(), recentAtteneeAgregatorProvider.get());
  }

  /**
   * Returns a new factory each call; it keeps no state beyond the providers it is given.
   */
  public static Factory<TimeLineAgregator> create(Provider<AppConfigsProvider> configProvider, Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider, Provider<TimeLineCustomItemsProvider> customItemsProvider, Provider<ObjectMapper> mapperProvider, Provider<BriefcaseHelper> briefcaseHelperProvider, Provider<LocalTimelineManager> localTimelineManagerProvider, Provider<TimelinePollsReactiveDataset> pollsReactiveDatasetProvider, Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider, Provider<RecentAtteneeAgregator> recentAtteneeAgregatorProvider) {
    return new TimeLineAgregator_Factory(configProvider, timelineReactiveDatasetProvider, customItemsProvider, mapperProvider, briefcaseHelperProvider, localTimelineManagerProvider, pollsReactiveDatasetProvider, sponsorAdsReactiveDatasetProvider, recentAtteneeAgregatorProvider);
  }
}
