/*
 * Supplies an InteractiveMapFragment with an OkHttpClient and a KeenHelper through Dagger's
 * MembersInjector contract. It holds one provider per dependency from construction. On each
 * injection it asks every provider for a value and stores the results in the fragment's httpClient
 * and keenHelper fields.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.analytics.keen.KeenHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class InteractiveMapFragment_MembersInjector implements MembersInjector<InteractiveMapFragment> {
  private final Provider<OkHttpClient> mOkHttpClientProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  public InteractiveMapFragment_MembersInjector(Provider<OkHttpClient> mOkHttpClientProvider, Provider<KeenHelper> mKeenHelperProvider) {  
    // These asserts reject null providers only when Java assertions are enabled; otherwise the
    // null is stored and the failure surfaces when get() is called.
    assert mOkHttpClientProvider != null;
    this.mOkHttpClientProvider = mOkHttpClientProvider;  
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;  
  }

  public static MembersInjector<InteractiveMapFragment> create(Provider<OkHttpClient> mOkHttpClientProvider, Provider<KeenHelper> mKeenHelperProvider) {  
      return new InteractiveMapFragment_MembersInjector(mOkHttpClientProvider, mKeenHelperProvider);
  }

  @Override
  public void injectMembers(InteractiveMapFragment instance) {  
    // A null fragment is refused with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = mOkHttpClientProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * Sets only httpClient from one get() on the given provider; unlike injectMembers it does not
   * check the fragment for null.
   */
  public static void injectMOkHttpClient(InteractiveMapFragment instance, Provider<OkHttpClient> mOkHttpClientProvider) {
    instance.httpClient = mOkHttpClientProvider.get();
  }

  public static void injectMKeenHelper(InteractiveMapFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
