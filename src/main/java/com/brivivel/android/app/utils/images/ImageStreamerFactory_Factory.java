/*
 * Dagger factory that builds ImageStreamerFactory instances from a Context provider and an
 * OkHttpClient provider. get asks both providers on each call and returns a new instance. create
 * wraps the providers in this factory, and newImageStreamerFactory constructs an instance directly
 * from values that are already resolved.
 */
package com.brivivel.android.app.utils.images;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ImageStreamerFactory_Factory implements Factory<ImageStreamerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ImageStreamerFactory_Factory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageStreamerFactory get() {
    return new ImageStreamerFactory(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Factory<ImageStreamerFactory> create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ImageStreamerFactory_Factory(contextProvider, okHttpClientProvider);
  }

  public static ImageStreamerFactory newImageStreamerFactory(
      Context context, OkHttpClient okHttpClient) {
    return new ImageStreamerFactory(context, okHttpClient);
  }
}
