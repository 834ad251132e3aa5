/*
 * Dagger members injector that sets keenHelper and bookmarkController on a
 * MapsFilteredListFragment from two providers.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapsFilteredListFragment_MembersInjector implements MembersInjector<MapsFilteredListFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  /**
   * The null checks are asserts, so they run only when assertions are enabled.
   */
  public MapsFilteredListFragment_MembersInjector(Provider<KeenHelper> mKeenHelperProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider) {  
      assert mKeenHelperProvider != null;
      this.mKeenHelperProvider = mKeenHelperProvider;
      assert mBookmarkControllerProvider != null;
      this.mBookmarkControllerProvider = mBookmarkControllerProvider;
  }

  public static MembersInjector<MapsFilteredListFragment> create(Provider<KeenHelper> mKeenHelperProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
      return new MapsFilteredListFragment_MembersInjector(mKeenHelperProvider, mBookmarkControllerProvider);
  }

  @Override
  public void injectMembers(MapsFilteredListFragment instance) {  
    // A null fragment is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that returns the same object each time depends on
    // the provider's scope.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  /**
   * Sets only keenHelper, leaving the other field untouched.
   */
  public static void injectMKeenHelper(MapsFilteredListFragment instance, Provider<KeenHelper> mKeenHelperProvider) {  
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * Sets only bookmarkController, leaving the other field untouched.
   */
  public static void injectMBookmarkController(MapsFilteredListFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {  
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }
}
