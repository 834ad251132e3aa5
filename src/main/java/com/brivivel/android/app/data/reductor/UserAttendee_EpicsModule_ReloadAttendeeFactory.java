/*
 * Supplies the AppStageEpic built by UserAttendee.EpicsModule.reloadAttendee. Each get() passes an
 * RpcApi and an event id string, both taken from their providers, to the module method and refuses
 * a null result.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAttendee_EpicsModule_ReloadAttendeeFactory implements Factory<AppStageEpic> {
  private final UserAttendee.EpicsModule module;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<String> eventIdProvider;

  public UserAttendee_EpicsModule_ReloadAttendeeFactory(UserAttendee.EpicsModule module, Provider<RpcApi> rpcApiProvider, Provider<String> eventIdProvider) {
    this.module = module;
    this.rpcApiProvider = rpcApiProvider;
    this.eventIdProvider = eventIdProvider;
  }

  @Override
  public AppStageEpic get() {
    // The providers are queried on each call rather than at construction, so the epic is built
    // with whatever RpcApi and event id they return at that moment.
    return Preconditions.checkNotNull(
        module.reloadAttendee(rpcApiProvider.get(), eventIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; nothing is resolved until get() is called.
   */
  public static Factory<AppStageEpic> create(UserAttendee.EpicsModule module, Provider<RpcApi> rpcApiProvider, Provider<String> eventIdProvider) {
    return new UserAttendee_EpicsModule_ReloadAttendeeFactory(module, rpcApiProvider, eventIdProvider);
  }
}
