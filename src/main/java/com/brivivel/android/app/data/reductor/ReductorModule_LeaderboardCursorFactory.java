/*
 * Produces the leaderboard cursor. Each get() passes the stage-state cursor from its provider to
 * the module's leaderboardCursor and throws if the module returns null. create builds the factory
 * for the graph; the proxy method calls the module directly.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_LeaderboardCursorFactory
    implements Factory<Cursor<Leaderboard.State>> {
  private final ReductorModule module;

  /**
   * Supplies the stage-state cursor; no cursor is kept in this class between get() calls.
   */
  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_LeaderboardCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    this.module = module;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Leaderboard.State> get() {
    return Preconditions.checkNotNull(
        module.leaderboardCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Leaderboard.State>> create(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_LeaderboardCursorFactory(module, appStateCursorProvider);
  }

  public static Cursor<Leaderboard.State> proxyLeaderboardCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    return instance.leaderboardCursor(appStateCursor);
  }
}
