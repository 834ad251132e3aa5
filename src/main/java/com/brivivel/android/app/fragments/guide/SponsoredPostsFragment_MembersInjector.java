/*
 * Dagger injector for SponsoredPostsFragment: it holds providers for the timeline aggregator and
 * the sponsor ads dataset and writes one value from each into the fragment's fields.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsoredPostsFragment_MembersInjector implements MembersInjector<SponsoredPostsFragment> {
  private final Provider<TimeLineAgregator> timeLineAgregatorProvider;

  private final Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider;

  public SponsoredPostsFragment_MembersInjector(
      Provider<TimeLineAgregator> timeLineAgregatorProvider, 
      Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider) {  
    // These asserts check only when Java assertions are enabled.
    assert timeLineAgregatorProvider != null;
    this.timeLineAgregatorProvider = timeLineAgregatorProvider;  
    assert sponsorAdsReactiveDatasetProvider != null;
    this.sponsorAdsReactiveDatasetProvider = sponsorAdsReactiveDatasetProvider;
  }

  public static MembersInjector<SponsoredPostsFragment> create(
      Provider<TimeLineAgregator> timeLineAgregatorProvider, 
      Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider) {  
      return new SponsoredPostsFragment_MembersInjector(timeLineAgregatorProvider, sponsorAdsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(SponsoredPostsFragment instance) {
    // Rejects a null fragment before either field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.timeLineAgregator = timeLineAgregatorProvider.get();
    instance.sponsorAdsDataset = sponsorAdsReactiveDatasetProvider.get();
  }

  /**
   * Static helpers that each set one field from a given provider, without the null check
   * injectMembers does.
   */
  public static void injectTimeLineAgregator(SponsoredPostsFragment instance, Provider<TimeLineAgregator> timeLineAgregatorProvider) {
    instance.timeLineAgregator = timeLineAgregatorProvider.get();
  }

  public static void injectSponsorAdsReactiveDataset(SponsoredPostsFragment instance, Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider) {
    instance.sponsorAdsDataset = sponsorAdsReactiveDatasetProvider.get();
  }
}
