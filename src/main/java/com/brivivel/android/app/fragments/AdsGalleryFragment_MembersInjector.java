/*
 * Sets the two injected fields of AdsGalleryFragment, objectMapper and keenHelper, from the
 * providers given to the constructor. injectMembers sets both fields and rejects a null fragment.
 * injectObjectMapper and injectMKeenHelper each set one field from a provider passed in directly,
 * and every injection calls get again.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdsGalleryFragment_MembersInjector implements MembersInjector<AdsGalleryFragment> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  public AdsGalleryFragment_MembersInjector(Provider<ObjectMapper> objectMapperProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    // These asserts catch null providers only when Java assertions are enabled.
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  public static MembersInjector<AdsGalleryFragment> create(
      Provider<ObjectMapper> objectMapperProvider, Provider<KeenHelper> mKeenHelperProvider) {
    return new AdsGalleryFragment_MembersInjector(objectMapperProvider, mKeenHelperProvider);
  }

  @Override
  public void injectMembers(AdsGalleryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // objectMapper must be set before AdsGalleryFragment.onCreate runs, because onCreate uses it
    // to parse the advertisement from the arguments.
    instance.objectMapper = objectMapperProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectObjectMapper(AdsGalleryFragment instance,
      Provider<ObjectMapper> objectMapperProvider) {
    instance.objectMapper = objectMapperProvider.get();
  }

  public static void injectMKeenHelper(AdsGalleryFragment instance,
      Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
