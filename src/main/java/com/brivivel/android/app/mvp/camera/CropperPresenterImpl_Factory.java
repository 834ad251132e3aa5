/*
 * Builds CropperPresenterImpl instances for the dependency graph. get takes a Context from its
 * provider, constructs the presenter with it, then runs the members injector on it and returns it.
 * create is a static shortcut for the constructor.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CropperPresenterImpl_Factory implements Factory<CropperPresenterImpl> {
  private final MembersInjector<CropperPresenterImpl> cropperPresenterImplMembersInjector;
  private final Provider<Context> contextProvider;

  public CropperPresenterImpl_Factory(
      MembersInjector<CropperPresenterImpl> cropperPresenterImplMembersInjector,
      Provider<Context> contextProvider) {
    // These checks happen only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later inside get.
    assert cropperPresenterImplMembersInjector != null;
    this.cropperPresenterImplMembersInjector = cropperPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CropperPresenterImpl get() {
    // Each call returns a new presenter with no photo set, so init must be called on it before it
    // is bound.
    return MembersInjectors.injectMembers(
        cropperPresenterImplMembersInjector, new CropperPresenterImpl(contextProvider.get()));
  }

  public static Factory<CropperPresenterImpl> create(
      MembersInjector<CropperPresenterImpl> cropperPresenterImplMembersInjector,
      Provider<Context> contextProvider) {
    return new CropperPresenterImpl_Factory(cropperPresenterImplMembersInjector, contextProvider);
  }
}
