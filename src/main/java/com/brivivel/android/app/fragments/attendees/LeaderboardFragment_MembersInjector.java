/*
 * Dagger MembersInjector for LeaderboardFragment that writes its presenter and bookmark controller
 * from the two providers given at construction. onViewCreated passes bookmarkController to the
 * adapter, so this injection must already have happened by the time the view is created.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final Provider<LeaderboardPresenter> presenterProvider;

  private final Provider<FollowBookmarkController> bookmarkControllerProvider;

  public LeaderboardFragment_MembersInjector(
      Provider<LeaderboardPresenter> presenterProvider, 
      Provider<FollowBookmarkController> bookmarkControllerProvider) {
    // These checks run only when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(
      Provider<LeaderboardPresenter> presenterProvider, 
      Provider<FollowBookmarkController> bookmarkControllerProvider) {
    return new LeaderboardFragment_MembersInjector(presenterProvider, bookmarkControllerProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  /**
   * Each static helper sets one field from a fresh get() on its provider.
   */
  public static void injectPresenter(LeaderboardFragment instance, Provider<LeaderboardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectBookmarkController(LeaderboardFragment instance, Provider<FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }
}
