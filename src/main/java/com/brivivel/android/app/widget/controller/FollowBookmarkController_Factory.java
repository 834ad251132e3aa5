/*
 * Dagger Factory that builds a new FollowBookmarkController on each get call, reading the helper
 * and the event id string from their providers at that moment. The constructor loads bookmarks, so
 * each get triggers a full read of the stored follow records.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.persistance.BriefcaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowBookmarkController_Factory implements Factory<FollowBookmarkController> {
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<String> briefcaseEventIdProvider;

  public FollowBookmarkController_Factory(
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider) {
    // These checks run only when Java assertions are enabled.
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
  }

  @Override
  public FollowBookmarkController get() {
    return new FollowBookmarkController(
        briefcaseHelperProvider.get(), briefcaseEventIdProvider.get());
  }

  public static Factory<FollowBookmarkController> create(
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider) {
    // Static shortcut that behaves the same as calling the constructor.
    return new FollowBookmarkController_Factory(briefcaseHelperProvider, briefcaseEventIdProvider);
  }
}
