/*
 * Builds the stage-state cursor from an app id, an event id and the global meta-state cursor. Six
 * of the cursor factories here take this type as their input. get() resolves all three providers
 * on each call, in the order app id, event id, meta cursor, and passes them to
 * provideAppStateCursor, turning a null result into a NullPointerException.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_ProvideAppStateCursorFactory
    implements Factory<Cursor<AppStageState>> {
  private final ReductorModule module;

  /**
   * Both ids are plain Strings that are told apart only by constructor position, so swapping the
   * two arguments compiles but hands the module the ids the wrong way round.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  /**
   * The global meta state this stage cursor is derived from; the appearance and briefcase
   * factories read the same type directly.
   */
  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public ReductorModule_ProvideAppStateCursorFactory(
      ReductorModule module,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    this.module = module;
    this.appIdProvider = appIdProvider;
    this.eventIdProvider = eventIdProvider;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<AppStageState> get() {
    return Preconditions.checkNotNull(
        module.provideAppStateCursor(
            appIdProvider.get(), eventIdProvider.get(), metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppStageState>> create(
      ReductorModule module,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    return new ReductorModule_ProvideAppStateCursorFactory(
        module, appIdProvider, eventIdProvider, metaStateCursorProvider);
  }

  public static Cursor<AppStageState> proxyProvideAppStateCursor(
      ReductorModule instance,
      String appId,
      String eventId,
      Cursor<GlobalAppState> metaStateCursor) {
    return instance.provideAppStateCursor(appId, eventId, metaStateCursor);
  }
}
