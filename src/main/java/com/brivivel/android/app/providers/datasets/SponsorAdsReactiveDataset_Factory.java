/*
 * Dependency-injection factory for SponsorAdsReactiveDataset. It keeps one members injector and
 * four providers. Each get asks every provider for a value and calls the dataset constructor with
 * preferences, mapper, write handler and RPC API, in that order. It then passes the new object
 * through the members injector before returning it.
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

public final class SponsorAdsReactiveDataset_Factory implements Factory<SponsorAdsReactiveDataset> {
  private final MembersInjector<SponsorAdsReactiveDataset>
      sponsorAdsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public SponsorAdsReactiveDataset_Factory(
      MembersInjector<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
    // These asserts are checked only when JVM assertions are enabled; otherwise a null provider is
    // stored and the failure appears as a NullPointerException on the first get.
    assert sponsorAdsReactiveDatasetMembersInjector != null;
    this.sponsorAdsReactiveDatasetMembersInjector = sponsorAdsReactiveDatasetMembersInjector;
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
  public SponsorAdsReactiveDataset get() {
    // Construction happens before member injection, so injected fields are still unset while the
    // constructor runs; the provider order here must match the constructor's parameter order.
    return MembersInjectors.injectMembers(
        sponsorAdsReactiveDatasetMembersInjector,
        new SponsorAdsReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            rpcApiProvider.get()));
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static Factory<SponsorAdsReactiveDataset> create(
      MembersInjector<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new SponsorAdsReactiveDataset_Factory(
        sponsorAdsReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        rpcApiProvider);
  }
}
