/*
 * Builds an RpcApiClient from a provided OkHttpClient and ObjectMapper.
 */
package com.brivivel.android.app.rpc;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RpcApiClient_Factory implements Factory<RpcApiClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public RpcApiClient_Factory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> mapperProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RpcApiClient get() {
    // Each get builds a new client, and with it a new OkHttpClient that carries the extra
    // interceptor.
    return new RpcApiClient(okHttpClientProvider.get(), mapperProvider.get());
  }

  public static Factory<RpcApiClient> create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> mapperProvider) {
    return new RpcApiClient_Factory(okHttpClientProvider, mapperProvider);
  }
}
