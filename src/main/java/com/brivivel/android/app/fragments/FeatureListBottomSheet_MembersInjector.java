/*
 * Sets the FeaturePresenter field of FeatureListBottomSheet from a Dagger provider, either through
 * injectMembers or through the static injectFeaturePresenter.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.mvp.events.FeaturePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureListBottomSheet_MembersInjector implements MembersInjector<FeatureListBottomSheet> {
  private final Provider<FeaturePresenter> featurePresenterProvider;

  public FeatureListBottomSheet_MembersInjector(Provider<FeaturePresenter> featurePresenterProvider) {  
    assert featurePresenterProvider != null;
    this.featurePresenterProvider = featurePresenterProvider;
  }

  public static MembersInjector<FeatureListBottomSheet> create(Provider<FeaturePresenter> featurePresenterProvider) {  
    return new FeatureListBottomSheet_MembersInjector(featurePresenterProvider);
  }

  @Override
  public void injectMembers(FeatureListBottomSheet instance) {
    // A null sheet throws before the provider is read. Each call takes one value from the
    // provider, and whether that value is shared depends on the provider's scope.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = featurePresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this makes no null check on instance.
   */
  public static void injectFeaturePresenter(FeatureListBottomSheet instance, Provider<FeaturePresenter> featurePresenterProvider) {
    instance.presenter = featurePresenterProvider.get();
  }
}
