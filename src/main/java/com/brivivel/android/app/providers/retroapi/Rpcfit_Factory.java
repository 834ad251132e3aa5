/*
 * Creates an Rpcfit for dependency injection from a provider of the current event id string and a
 * provider of the RequestManager. Each get call asks both providers again and builds a new Rpcfit
 * from what they return.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.providers.retroapi.management.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Rpcfit_Factory implements Factory<Rpcfit> {
  private final Provider<String> eventIdProvider;

  private final Provider<RequestManager> requestManagerProvider;

  public Rpcfit_Factory(
      Provider<String> eventIdProvider, Provider<RequestManager> requestManagerProvider) {
    // These null checks take effect only when assertions are enabled.
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public Rpcfit get() {
    return new Rpcfit(eventIdProvider.get(), requestManagerProvider.get());
  }

  public static Factory<Rpcfit> create(
      Provider<String> eventIdProvider, Provider<RequestManager> requestManagerProvider) {
    return new Rpcfit_Factory(eventIdProvider, requestManagerProvider);
  }
}
