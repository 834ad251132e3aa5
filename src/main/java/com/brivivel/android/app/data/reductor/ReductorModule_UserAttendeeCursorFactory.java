/*
 * Produces the cursor over the current user's attendee slice. get() passes the stage-state cursor
 * from its provider to userAttendeeCursor and throws if the module returns null. create wires the
 * provider; the proxy method calls the module with a given cursor.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_UserAttendeeCursorFactory
    implements Factory<Cursor<UserAttendee.State>> {
  private final ReductorModule module;

  /**
   * The user-attendee state is read through the stage-state cursor supplied here.
   */
  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_UserAttendeeCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    this.module = module;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<UserAttendee.State> get() {
    return Preconditions.checkNotNull(
        module.userAttendeeCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<UserAttendee.State>> create(
      ReductorModule module,
      Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_UserAttendeeCursorFactory(module, appStateCursorProvider);
  }

  public static Cursor<UserAttendee.State> proxyUserAttendeeCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    return instance.userAttendeeCursor(appStateCursor);
  }
}
