/*
 * Supplies a MapListFragment with a KeenHelper and a FollowBookmarkController through Dagger's
 * MembersInjector contract. It holds one provider per dependency from construction. Each injection
 * calls get() on both providers and stores the results in the fragment's keenHelper and
 * bookmarkController fields.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapListFragment_MembersInjector implements MembersInjector<MapListFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  public MapListFragment_MembersInjector(Provider<KeenHelper> mKeenHelperProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider) {  
    // These asserts reject null providers only when Java assertions are enabled.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;  
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;  
  }

  public static MembersInjector<MapListFragment> create(Provider<KeenHelper> mKeenHelperProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider) {  
      return new MapListFragment_MembersInjector(mKeenHelperProvider, mBookmarkControllerProvider);
  }

  @Override
  public void injectMembers(MapListFragment instance) {  
    // A null fragment is refused with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.keenHelper = mKeenHelperProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  /**
   * Sets only keenHelper from one get() on the given provider, with no null check on the fragment.
   */
  public static void injectMKeenHelper(MapListFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * Sets only bookmarkController, likewise without checking the fragment for null.
   */
  public static void injectMBookmarkController(MapListFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }
}
