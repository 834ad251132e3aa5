/*
 * Fills MapFeatureFragment's two cursor fields from their providers. injectMembers sets both at
 * once and rejects a null fragment, while the two static methods each set a single field. Every
 * call asks the provider for a value again rather than keeping one.
 */
package com.brivivel.android.app.fragments.maps;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFeatureFragment_MembersInjector implements MembersInjector<MapFeatureFragment> {
  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public MapFeatureFragment_MembersInjector(
      Provider<Cursor<AppConfigs.State>> configCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert configCursorProvider != null;
    this.configCursorProvider = configCursorProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  public static MembersInjector<MapFeatureFragment> create(
      Provider<Cursor<AppConfigs.State>> configCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
      return new MapFeatureFragment_MembersInjector(configCursorProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(MapFeatureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.configCursor = configCursorProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  /**
   * Sets configCursor alone from the provider and leaves colorsCursor as it is.
   */
  public static void injectConfigCursor(
      MapFeatureFragment instance, Provider<Cursor<AppConfigs.State>> configCursorProvider) {
    instance.configCursor = configCursorProvider.get();
  }

  public static void injectColorsCursor(
      MapFeatureFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
