/*
 * Fills PlaceFragment's GuideActionFabController from a Provider. Each injection asks the provider
 * again, so whether instances are shared depends on the provider's scope.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.widget.controller.GuideActionFabController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceFragment_MembersInjector implements MembersInjector<PlaceFragment> {
  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  public PlaceFragment_MembersInjector(
      Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection.
    assert mGuideActionFabControllerProvider != null;
    this.mGuideActionFabControllerProvider = mGuideActionFabControllerProvider;
  }

  public static MembersInjector<PlaceFragment> create(
      Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    return new PlaceFragment_MembersInjector(mGuideActionFabControllerProvider);
  }

  @Override
  public void injectMembers(PlaceFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
  }

  /**
   * Static variant for injecting this one field; it does not check instance for null.
   */
  public static void injectMGuideActionFabController(PlaceFragment instance,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
  }
}
