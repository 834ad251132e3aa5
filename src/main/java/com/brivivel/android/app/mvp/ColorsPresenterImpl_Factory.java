/*
 * Dagger Factory that builds a new ColorsPresenterImpl on each get() call. It takes the colors
 * cursor from its Provider at that moment and then runs the members injector on the new instance.
 */
package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ColorsPresenterImpl_Factory implements Factory<ColorsPresenterImpl> {
  private final MembersInjector<ColorsPresenterImpl> colorsPresenterImplMembersInjector;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public ColorsPresenterImpl_Factory(
      MembersInjector<ColorsPresenterImpl> colorsPresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // argument is stored unchecked.
    assert colorsPresenterImplMembersInjector != null;
    this.colorsPresenterImplMembersInjector = colorsPresenterImplMembersInjector;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  @Override
  public ColorsPresenterImpl get() {
    // A cursor is requested from the provider again for every presenter built here.
    return MembersInjectors.injectMembers(
        colorsPresenterImplMembersInjector,
        new ColorsPresenterImpl(colorsCursorProvider.get()));
  }

  /**
   * Static entry point that only wraps the two arguments in a new factory; no provider is called
   * yet.
   */
  public static Factory<ColorsPresenterImpl> create(
      MembersInjector<ColorsPresenterImpl> colorsPresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    return new ColorsPresenterImpl_Factory(colorsPresenterImplMembersInjector, colorsCursorProvider);
  }
}
