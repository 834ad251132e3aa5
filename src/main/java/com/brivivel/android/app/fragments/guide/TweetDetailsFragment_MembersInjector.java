/*
 * Dagger members injector that sets the fragment's hub settings dataset from a provider, calling
 * get() once per injection. A null fragment is rejected with a NullPointerException before the
 * provider is used.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TweetDetailsFragment_MembersInjector implements MembersInjector<TweetDetailsFragment> {
  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  public TweetDetailsFragment_MembersInjector(
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {  
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
  }

  public static MembersInjector<TweetDetailsFragment> create(
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {  
      return new TweetDetailsFragment_MembersInjector(
      hubSettingsDatasetProvider);
  }

  @Override
  public void injectMembers(TweetDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  /**
   * Static form of the same single assignment, for callers that hold only the provider.
   */
  public static void injectMHubSettingsReactiveDataset(
      TweetDetailsFragment instance,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }
}
