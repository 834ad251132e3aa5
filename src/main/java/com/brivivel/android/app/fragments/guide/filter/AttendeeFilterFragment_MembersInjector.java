package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeFilterFragment_MembersInjector implements MembersInjector<AttendeeFilterFragment> {
  private final Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider;

  public AttendeeFilterFragment_MembersInjector(Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {  
    // Only evaluated when Java assertions are enabled; otherwise a null provider is stored and
    // fails later in get.
    assert badgeTagsReactiveDatasetProvider != null;
    this.badgeTagsReactiveDatasetProvider = badgeTagsReactiveDatasetProvider;
  }

  public static MembersInjector<AttendeeFilterFragment> create(Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {  
      return new AttendeeFilterFragment_MembersInjector(badgeTagsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(AttendeeFilterFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so each fragment receives whatever instance the provider
    // returns at that moment.
    instance.badgeTagsReactiveDataset = badgeTagsReactiveDatasetProvider.get();
  }

  /**
   * Same assignment as injectMembers but with the provider passed in and without the null check on
   * the fragment.
   */
  public static void injectBadgeTagsReactiveDataset(AttendeeFilterFragment instance, Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {  
    instance.badgeTagsReactiveDataset = badgeTagsReactiveDatasetProvider.get();
  }
}
