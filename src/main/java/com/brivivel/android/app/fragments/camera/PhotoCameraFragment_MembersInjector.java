/*
 * Dagger members injector that fills PhotoCameraFragment's cameraPresenter field from a Provider
 * held since construction. Each injectMembers call asks that provider for a presenter, so whether
 * fragments share one instance depends on how the provider is bound.
 */
package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CameraPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoCameraFragment_MembersInjector implements MembersInjector<PhotoCameraFragment> {
  private final Provider<CameraPresenter> cameraPresenterProvider;

  public PhotoCameraFragment_MembersInjector(Provider<CameraPresenter> cameraPresenterProvider) {
    // This check runs only when JVM assertions are enabled, so a null provider can otherwise slip
    // through and fail later at get().
    assert cameraPresenterProvider != null;
    this.cameraPresenterProvider = cameraPresenterProvider;
  }

  public static MembersInjector<PhotoCameraFragment> create(
      Provider<CameraPresenter> cameraPresenterProvider) {
    return new PhotoCameraFragment_MembersInjector(cameraPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoCameraFragment instance) {
    // A null fragment is rejected before the provider is touched, so no presenter is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cameraPresenter = cameraPresenterProvider.get();
  }

  /**
   * Sets the one field without the null check that injectMembers does.
   */
  public static void injectCameraPresenter(PhotoCameraFragment instance,
      Provider<CameraPresenter> cameraPresenterProvider) {
    instance.cameraPresenter = cameraPresenterProvider.get();
  }
}
