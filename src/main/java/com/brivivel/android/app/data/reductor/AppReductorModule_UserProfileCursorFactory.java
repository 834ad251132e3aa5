package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.data.reductor.meta.UserProfile;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the user-profile cursor for injection by passing the global-state cursor from its
 * provider to AppReductorModule.userProfileCursor. Nothing is resolved until get runs, and each
 * call repeats both the provider lookup and the module call. create builds the factory without
 * naming the constructor, and proxyUserProfileCursor skips the provider by taking a cursor
 * directly.
 */
public final class AppReductorModule_UserProfileCursorFactory implements Factory<Cursor<UserProfile.State>> {
  private final AppReductorModule module;

  /**
   * Supplies the global-state cursor that gets narrowed to the user profile slice.
   */
  private final Provider<Cursor<GlobalAppState>> metaCursorProvider;

  public AppReductorModule_UserProfileCursorFactory(AppReductorModule module,
      Provider<Cursor<GlobalAppState>> metaCursorProvider) {
    this.module = module;
    this.metaCursorProvider = metaCursorProvider;
  }

  @Override
  public Cursor<UserProfile.State> get() {
    // Fails with this message if the module returns null, rather than injecting a null cursor.
    return Preconditions.checkNotNull(module.userProfileCursor(metaCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<UserProfile.State>> create(AppReductorModule module,
      Provider<Cursor<GlobalAppState>> metaCursorProvider) {
    return new AppReductorModule_UserProfileCursorFactory(module, metaCursorProvider);
  }

  /** Proxies {@link AppReductorModule#userProfileCursor(Cursor)}. */
  public static Cursor<UserProfile.State> proxyUserProfileCursor(AppReductorModule instance,
      Cursor<GlobalAppState> metaCursor) {
    return instance.userProfileCursor(metaCursor);
  }
}
