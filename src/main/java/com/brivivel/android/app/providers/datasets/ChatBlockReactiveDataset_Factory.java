/*
 * Dagger factory for ChatBlockReactiveDataset: each get constructs a dataset from the four
 * providers, then runs the members injector on it before returning it. The constructor only stores
 * the providers, and nothing is resolved until get is called.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatBlockReactiveDataset_Factory implements Factory<ChatBlockReactiveDataset> {
  /**
   * Runs field and method injection on the new dataset after construction, so injected members are
   * set only once get returns.
   */
  private final MembersInjector<ChatBlockReactiveDataset> chatBlockReactiveDatasetMembersInjector;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<Handler> writeHandlerProvider;

  private final Provider<RpcApi> rpcApiProvider;

  public ChatBlockReactiveDataset_Factory(
      MembersInjector<ChatBlockReactiveDataset> chatBlockReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
    // These null checks take effect only with JVM assertions enabled; otherwise nulls are stored
    // as given.
    assert chatBlockReactiveDatasetMembersInjector != null;
    this.chatBlockReactiveDatasetMembersInjector = chatBlockReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public ChatBlockReactiveDataset get() {
    // Providers are resolved in constructor order: preferences, mapper, write handler, then RPC
    // API. This differs from the badge tags dataset, where the API comes second. A new instance is
    // built on every call.
    return MembersInjectors.injectMembers(
        chatBlockReactiveDatasetMembersInjector,
        new ChatBlockReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            rpcApiProvider.get()));
  }

  /**
   * Static form of the constructor returning the Factory interface; its argument order matches the
   * constructor.
   */
  public static Factory<ChatBlockReactiveDataset> create(
      MembersInjector<ChatBlockReactiveDataset> chatBlockReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new ChatBlockReactiveDataset_Factory(
        chatBlockReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        rpcApiProvider);
  }
}
