/*
 * Fills ExhibitMapQueryFragment's httpClient field from a Provider. create is the factory, and
 * injectMembers rejects a null instance and then takes a value from the provider on each call.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ExhibitMapQueryFragment_MembersInjector implements
    MembersInjector<ExhibitMapQueryFragment> {
  private final Provider<OkHttpClient> mOkHttpClientProvider;

  public ExhibitMapQueryFragment_MembersInjector(Provider<OkHttpClient> mOkHttpClientProvider) {
    // The assert runs only when assertions are enabled, so a null provider is otherwise caught
    // only when get is called.
    assert mOkHttpClientProvider != null;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
  }

  public static MembersInjector<ExhibitMapQueryFragment> create(
      Provider<OkHttpClient> mOkHttpClientProvider) {
    return new ExhibitMapQueryFragment_MembersInjector(mOkHttpClientProvider);
  }

  @Override
  public void injectMembers(ExhibitMapQueryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; whether the same client comes back depends on how the
    // provider is scoped.
    instance.httpClient = mOkHttpClientProvider.get();
  }

  /**
   * Static variant that does the same assignment without the null-instance check.
   */
  public static void injectMOkHttpClient(
      ExhibitMapQueryFragment instance, Provider<OkHttpClient> mOkHttpClientProvider) {
    instance.httpClient = mOkHttpClientProvider.get();
  }
}
