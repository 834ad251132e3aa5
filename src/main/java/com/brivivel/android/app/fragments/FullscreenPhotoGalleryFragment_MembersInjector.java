/*
 * Sets the KeenHelper field of FullscreenPhotoGalleryFragment from a Dagger provider, either
 * through injectMembers or through the static injectKeenHelper.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.analytics.keen.KeenHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenPhotoGalleryFragment_MembersInjector implements MembersInjector<FullscreenPhotoGalleryFragment> {
  private final Provider<KeenHelper> keenHelperProvider;

  public FullscreenPhotoGalleryFragment_MembersInjector(Provider<KeenHelper> keenHelperProvider) {  
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<FullscreenPhotoGalleryFragment> create(Provider<KeenHelper> keenHelperProvider) {  
    return new FullscreenPhotoGalleryFragment_MembersInjector(keenHelperProvider);
  }

  @Override
  public void injectMembers(FullscreenPhotoGalleryFragment instance) {
    // A null fragment throws before the provider is read; otherwise the provider is read once per
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * Makes no null check on instance, unlike injectMembers.
   */
  public static void injectKeenHelper(FullscreenPhotoGalleryFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
