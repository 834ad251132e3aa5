/*
 * Builds ChatReactiveDataset instances for dependency injection. get takes one value from each
 * provider, passes them to the constructor, then runs the members injector over the new object
 * before returning it. The BriefcaseHelper provider is not resolved up front: it is wrapped in
 * DoubleCheck.lazy, so the helper is only fetched when the dataset first asks for it, and that
 * instance is then reused. create only forwards its arguments to the constructor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ChatReactiveDataset_Factory
    implements Factory<ChatReactiveDataset> {
  /**
   * Sets injected fields on a dataset after it is constructed, so those fields are still unset
   * while the ChatReactiveDataset constructor runs.
   */
  private final MembersInjector<ChatReactiveDataset> chatReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<RpcApi> rpcApiProvider;
  /**
   * Kept as a plain Provider here; it is turned into a Lazy only inside get.
   */
  private final Provider<BriefcaseHelper> briefcaseHelperLazyProvider;

  public ChatReactiveDataset_Factory(
      MembersInjector<ChatReactiveDataset> chatReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<BriefcaseHelper> briefcaseHelperLazyProvider) {
    // These asserts only run when assertions are enabled. Without them a null provider is stored
    // and the failure appears at the first get instead.
    assert chatReactiveDatasetMembersInjector != null;
    this.chatReactiveDatasetMembersInjector = chatReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert briefcaseHelperLazyProvider != null;
    this.briefcaseHelperLazyProvider = briefcaseHelperLazyProvider;
  }

  /**
   * Each call builds a new dataset. Whether the injected values are shared between datasets
   * depends on what each provider returns.
   */
  @Override
  public ChatReactiveDataset get() {
    // A new Lazy is created on every get, so two datasets do not share one memoized helper through
    // it.
    return MembersInjectors.injectMembers(
        chatReactiveDatasetMembersInjector,
        new ChatReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            rpcApiProvider.get(),
            DoubleCheck.lazy(briefcaseHelperLazyProvider)));
  }

  /**
   * Static entry that takes the same arguments as the constructor and returns the factory typed as
   * Factory.
   */
  public static Factory<ChatReactiveDataset> create(
      MembersInjector<ChatReactiveDataset> chatReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<BriefcaseHelper> briefcaseHelperLazyProvider) {  
    return new ChatReactiveDataset_Factory(
        chatReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        rpcApiProvider,
        briefcaseHelperLazyProvider);
  }
}
