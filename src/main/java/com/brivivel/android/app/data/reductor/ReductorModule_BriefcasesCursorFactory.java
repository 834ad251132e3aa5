/*
 * Supplies the briefcases cursor. It reads from the global meta state directly rather than from
 * the stage state that most cursor factories here use. get() obtains the global cursor from its
 * provider, hands it to briefcasesCursor and turns a null result into a NullPointerException.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_BriefcasesCursorFactory
    implements Factory<Cursor<Briefcases.State>> {
  private final ReductorModule module;

  /**
   * Same provider type as the appearance factory uses, so both slices are derived from one global
   * state.
   */
  private final Provider<Cursor<GlobalAppState>> appStateCursorProvider;

  public ReductorModule_BriefcasesCursorFactory(
      ReductorModule module,
      Provider<Cursor<GlobalAppState>> appStateCursorProvider) {
    this.module = module;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Briefcases.State> get() {
    // Enforces the non-null contract of the module method at injection time.
    return Preconditions.checkNotNull(
        module.briefcasesCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Briefcases.State>> create(
      ReductorModule module,
      Provider<Cursor<GlobalAppState>> appStateCursorProvider) {
    return new ReductorModule_BriefcasesCursorFactory(module, appStateCursorProvider);
  }

  public static Cursor<Briefcases.State> proxyBriefcasesCursor(
      ReductorModule instance, Cursor<GlobalAppState> appStateCursor) {
    return instance.briefcasesCursor(appStateCursor);
  }
}
