/*
 * Implements PhotoComponent by wiring providers once in the constructor and then filling fragment
 * members on demand. The SystemModule supplies the application Context, which feeds the camera and
 * cropper presenter factories; those presenter providers in turn feed the member injectors for
 * PhotoCameraFragment and CropPhotoFragment. The Builder must receive a SystemModule before build,
 * and no provider here is wrapped in DoubleCheck.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;

import com.brivivel.android.app.dagger.SystemModule;
import com.brivivel.android.app.dagger.SystemModule_ProvideAppContextFactory;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment_MembersInjector;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment_MembersInjector;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl_Factory;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhotoComponent implements PhotoComponent {
  private Provider<Context> provideAppContextProvider;
  private Provider<CameraPresenterImpl> cameraPresenterImplProvider;
  private Provider<CameraPresenter> cameraPresenterProvider;
  private MembersInjector<PhotoCameraFragment> photoCameraFragmentMembersInjector;
  private Provider<CropperPresenterImpl> cropperPresenterImplProvider;
  private Provider<CropperPresenter> cropperPresenterProvider;
  private MembersInjector<CropPhotoFragment> cropPhotoFragmentMembersInjector;

  private DaggerPhotoComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: the context provider must exist before the presenter factories use it, and each
   * presenter provider before the injector built on it.
   */
  private void initialize(final Builder builder) {  
    this.provideAppContextProvider = SystemModule_ProvideAppContextFactory.create(builder.systemModule);
    // noOp means the presenter has no fields or methods to inject after its constructor runs.
    this.cameraPresenterImplProvider = CameraPresenterImpl_Factory.create(MembersInjectors.noOp(), provideAppContextProvider);
    // The raw cast reuses the implementation provider as the interface-typed provider without
    // wrapping it.
    this.cameraPresenterProvider = (Provider) cameraPresenterImplProvider;
    this.photoCameraFragmentMembersInjector = PhotoCameraFragment_MembersInjector.create(cameraPresenterProvider);
    this.cropperPresenterImplProvider = CropperPresenterImpl_Factory.create(MembersInjectors.noOp(), provideAppContextProvider);
    this.cropperPresenterProvider = (Provider) cropperPresenterImplProvider;
    this.cropPhotoFragmentMembersInjector = CropPhotoFragment_MembersInjector.create(cropperPresenterProvider);
  }

  @Override
  public void inject(PhotoCameraFragment fragment) {  
    // Since the presenter provider is not cached, this component keeps no presenter between inject
    // calls.
    photoCameraFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CropPhotoFragment fragment) {  
    cropPhotoFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SystemModule systemModule;
  
    private Builder() {  
    }
  
    public PhotoComponent build() {  
      // Build fails fast with IllegalStateException naming the module class when systemModule was
      // never set.
      if (systemModule == null) {
        throw new IllegalStateException(SystemModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoComponent(this);
    }
  
    public Builder systemModule(SystemModule systemModule) {  
      // Passing null throws NullPointerException here, so build's check only catches a setter
      // never called.
      this.systemModule = Preconditions.checkNotNull(systemModule);
      return this;
    }
  }
}
