/*
 * Produces the attendees cursor. Each get() passes the stage-state cursor from its provider to the
 * module's attendeesCursor and throws if the result is null. create and proxyAttendeesCursor are
 * the wired and the direct forms of the same call.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_AttendeesCursorFactory
    implements Factory<Cursor<Attendees.State>> {
  private final ReductorModule module;

  /**
   * The stage-state cursor is read fresh on every get(); scoping, if any, lives in this provider.
   */
  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_AttendeesCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    this.module = module;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Attendees.State> get() {
    return Preconditions.checkNotNull(
        module.attendeesCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Attendees.State>> create(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_AttendeesCursorFactory(module, appStateCursorProvider);
  }

  public static Cursor<Attendees.State> proxyAttendeesCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    return instance.attendeesCursor(appStateCursor);
  }
}
