/*
 * Injects a CropperPresenter into CropPhotoFragment's package-visible field. The provider is
 * stored once at construction, and each injectMembers or injectCropperPresenter call asks it for a
 * presenter. Whether fragments share one instance therefore depends on the provider.
 */
package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CropperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropPhotoFragment_MembersInjector
    implements MembersInjector<CropPhotoFragment> {
  private final Provider<CropperPresenter> cropperPresenterProvider;

  public CropPhotoFragment_MembersInjector(
      Provider<CropperPresenter> cropperPresenterProvider) {
        assert cropperPresenterProvider != null;
    this.cropperPresenterProvider = cropperPresenterProvider;
  }

  public static MembersInjector<CropPhotoFragment> create(
      Provider<CropperPresenter> cropperPresenterProvider) {
    return new CropPhotoFragment_MembersInjector(cropperPresenterProvider);
  }

  @Override
  public void injectMembers(CropPhotoFragment instance) {
    // A null fragment is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cropperPresenter = cropperPresenterProvider.get();
  }

  /**
   * Takes the provider per call and does no null check, unlike injectMembers.
   */
  public static void injectCropperPresenter(
      CropPhotoFragment instance, Provider<CropperPresenter> cropperPresenterProvider) {
    instance.cropperPresenter = cropperPresenterProvider.get();
  }
}
