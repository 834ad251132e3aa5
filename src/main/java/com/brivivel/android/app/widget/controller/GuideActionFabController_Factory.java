/*
 * Dagger Factory for GuideActionFabController. Each get call asks every provider for its current
 * value and builds a new controller, so whether the two controllers, the helper and the context
 * are shared across controllers depends on how those providers are scoped. The static create
 * method is an alternative to the constructor and takes the same four providers.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;

import com.brivivel.android.app.persistance.BriefcaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideActionFabController_Factory implements Factory<GuideActionFabController> {
  /**
   * The four providers are stored in constructor order: bookmark controller, reminder controller,
   * briefcase helper, then context.
   */
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<SessionReminderController> mSessionReminderControllerProvider;

  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  /**
   * Supplies the context that the controller uses for labels, toasts and reminder drawables.
   */
  private final Provider<Context> appContextProvider;

  public GuideActionFabController_Factory(
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Context> appContextProvider) {
    // Null checks take effect only when assertions are enabled; otherwise a null provider fails
    // later, at get.
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public GuideActionFabController get() {
    // Builds a fresh controller on every call, passing the provider values in the constructor's
    // parameter order.
    return new GuideActionFabController(
        mBookmarkControllerProvider.get(),
        mSessionReminderControllerProvider.get(),
        mBriefcaseHelperProvider.get(),
        appContextProvider.get());
  }

  public static Factory<GuideActionFabController> create(
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<Context> appContextProvider) {
    // Same result as calling the constructor directly with these providers.
    return new GuideActionFabController_Factory(
        mBookmarkControllerProvider,
        mSessionReminderControllerProvider,
        mBriefcaseHelperProvider,
        appContextProvider);
  }
}
