package com.brivivel.android.app.mvp.camera;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds CameraPresenterImpl instances for the dependency graph. get takes a Context from its
 * provider, constructs the presenter, then runs the members injector on it. create is a static
 * shortcut for the constructor.
 */
public final class CameraPresenterImpl_Factory implements Factory<CameraPresenterImpl> {
  private final MembersInjector<CameraPresenterImpl> cameraPresenterImplMembersInjector;
  private final Provider<Context> contextProvider;

  public CameraPresenterImpl_Factory(
      MembersInjector<CameraPresenterImpl> cameraPresenterImplMembersInjector,
      Provider<Context> contextProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider is stored and
    // fails later inside get.
    assert cameraPresenterImplMembersInjector != null;
    this.cameraPresenterImplMembersInjector = cameraPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraPresenterImpl get() {
    // Each call builds a new presenter, and with it a new CameraConfigurationHelper that reloads
    // the saved camera preferences.
    return MembersInjectors.injectMembers(
        cameraPresenterImplMembersInjector, new CameraPresenterImpl(contextProvider.get()));
  }

  public static Factory<CameraPresenterImpl> create(
      MembersInjector<CameraPresenterImpl> cameraPresenterImplMembersInjector,
      Provider<Context> contextProvider) {
    return new CameraPresenterImpl_Factory(cameraPresenterImplMembersInjector, contextProvider);
  }
}
