/*
 * Dagger factory that assembles ImageUploader from five providers: the streamer factory, the
 * OkHttp client, the RPC headers, the AccessManager and the ObjectMapper. get pulls a value from
 * each provider on every call and passes them to the package-private ImageUploader constructor.
 * The static create and newImageUploader helpers return a factory or a direct instance.
 */
package com.brivivel.android.app.utils.images;

import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ImageUploader_Factory implements Factory<ImageUploader> {
  private final Provider<ImageStreamerFactory> imageStreamerFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RpcHeaders> headersProvider;

  private final Provider<AccessManager> accessManagerProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public ImageUploader_Factory(
      Provider<ImageStreamerFactory> imageStreamerFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RpcHeaders> headersProvider,
      Provider<AccessManager> accessManagerProvider,
      Provider<ObjectMapper> mapperProvider) {
    // These null checks hold only when assertions are enabled at runtime.
    assert imageStreamerFactoryProvider != null;
    this.imageStreamerFactoryProvider = imageStreamerFactoryProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert headersProvider != null;
    this.headersProvider = headersProvider;
    assert accessManagerProvider != null;
    this.accessManagerProvider = accessManagerProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ImageUploader get() {
    // All five arguments have distinct types, so passing them in the wrong order for the
    // ImageUploader constructor fails to compile.
    return new ImageUploader(
        imageStreamerFactoryProvider.get(),
        okHttpClientProvider.get(),
        headersProvider.get(),
        accessManagerProvider.get(),
        mapperProvider.get());
  }

  /**
   * Returns a factory that leaves the providers unresolved until get is called.
   */
  public static Factory<ImageUploader> create(
      Provider<ImageStreamerFactory> imageStreamerFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RpcHeaders> headersProvider,
      Provider<AccessManager> accessManagerProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new ImageUploader_Factory(
        imageStreamerFactoryProvider,
        okHttpClientProvider,
        headersProvider,
        accessManagerProvider,
        mapperProvider);
  }

  /**
   * Lets callers outside the dependency graph build an uploader from resolved values, since the
   * ImageUploader constructor is not public.
   */
  public static ImageUploader newImageUploader(
      ImageStreamerFactory imageStreamerFactory,
      OkHttpClient okHttpClient,
      RpcHeaders headers,
      AccessManager accessManager,
      ObjectMapper mapper) {
    return new ImageUploader(
        imageStreamerFactory, okHttpClient, headers, accessManager, mapper);
  }
}
