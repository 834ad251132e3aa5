/*
 * Builds NotificationsReactiveDataset instances for dependency injection. It stores a members
 * injector and one provider per constructor argument. get resolves each provider, constructs the
 * dataset (which also creates its notification streamer), then applies field injection to it.
 * create only forwards to the constructor.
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

public final class NotificationsReactiveDataset_Factory
    implements Factory<NotificationsReactiveDataset> {
  /**
   * Runs field injection after construction, so injected fields are unset while the dataset
   * constructor builds its streamer.
   */
  private final MembersInjector<NotificationsReactiveDataset>
      notificationsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  /**
   * Supplies the RpcApi that the dataset's streamer calls notifyFetch on.
   */
  private final Provider<RpcApi> rpcApiProvider;

  public NotificationsReactiveDataset_Factory(
      MembersInjector<NotificationsReactiveDataset>
          notificationsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
    // Checked only when assertions are enabled. A null provider otherwise fails at the first get.
    assert notificationsReactiveDatasetMembersInjector != null;
    this.notificationsReactiveDatasetMembersInjector =
        notificationsReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  /**
   * Each call creates a new dataset with its own streamer. Sharing of the injected values depends
   * on what the providers return.
   */
  @Override
  public NotificationsReactiveDataset get() {
    // Arguments are taken in constructor order: SharedPreferences, ObjectMapper, Handler, RpcApi.
    return MembersInjectors.injectMembers(
        notificationsReactiveDatasetMembersInjector,
        new NotificationsReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            rpcApiProvider.get()));
  }

  /**
   * Static entry mirroring the constructor, returning the factory typed as Factory.
   */
  public static Factory<NotificationsReactiveDataset> create(
      MembersInjector<NotificationsReactiveDataset>
          notificationsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {  
    return new NotificationsReactiveDataset_Factory(
        notificationsReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        rpcApiProvider);
  }
}
