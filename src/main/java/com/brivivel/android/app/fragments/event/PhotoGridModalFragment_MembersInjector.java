/*
 * Sets the single keenHelper field of a PhotoGridModalFragment from one provider. Unlike the
 * feature fragments' injectors, it fills no base-class fields.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.analytics.keen.KeenHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoGridModalFragment_MembersInjector implements MembersInjector<PhotoGridModalFragment> {
  private final Provider<KeenHelper> keenHelperProvider;

  public PhotoGridModalFragment_MembersInjector(Provider<KeenHelper> keenHelperProvider) {
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<PhotoGridModalFragment> create(
      Provider<KeenHelper> keenHelperProvider) {
    return new PhotoGridModalFragment_MembersInjector(keenHelperProvider);
  }

  @Override
  public void injectMembers(PhotoGridModalFragment instance) {
    // A null target fails at once, before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectKeenHelper(instance, keenHelperProvider);
  }

  public static void injectKeenHelper(
      PhotoGridModalFragment instance, Provider<KeenHelper> keenHelperProvider) {
    // Calls get() on each invocation and stores whatever the provider returns.
    instance.keenHelper = keenHelperProvider.get();
  }
}
