/*
 * Dagger factory for the leaderboard reload epic. get() takes an RpcApi from its provider, passes
 * it to LeaderboardEpics.reload and throws a NullPointerException with the message shown if the
 * epic is null. No result is cached, so each get() builds a new epic.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Leaderboard_LeaderboardEpics_ReloadFactory implements Factory<AppStageEpic> {
  private final Leaderboard.LeaderboardEpics module;

  private final Provider<RpcApi> rpcApiProvider;

  public Leaderboard_LeaderboardEpics_ReloadFactory(
      Leaderboard.LeaderboardEpics module, Provider<RpcApi> rpcApiProvider) {
    this.module = module;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    return Preconditions.checkNotNull(module.reload(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      Leaderboard.LeaderboardEpics module, Provider<RpcApi> rpcApiProvider) {
    return new Leaderboard_LeaderboardEpics_ReloadFactory(module, rpcApiProvider);
  }
}
