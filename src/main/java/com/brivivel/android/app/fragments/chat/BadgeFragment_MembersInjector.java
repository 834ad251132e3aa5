/*
 * Dagger injector that sets BadgeFragment's two cursor fields, the appearance colors and the app
 * settings state, from providers captured at construction. injectMembers rejects a null fragment,
 * then calls get on each provider once per call. Each static inject method sets a single field
 * without that null check. The providers are checked for null only by assert, which runs only when
 * assertions are enabled.
 */
package com.brivivel.android.app.fragments.chat;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeFragment_MembersInjector implements MembersInjector<BadgeFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  public BadgeFragment_MembersInjector(Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
  }

  /**
   * Factory that just wraps the constructor; it adds no checks of its own.
   */
  public static MembersInjector<BadgeFragment> create(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    return new BadgeFragment_MembersInjector(appColorsProvider, appSettingsCursorProvider);
  }

  @Override
  public void injectMembers(BadgeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two fields are independent, so their order does not matter, but both must be set before
    // the fragment's onViewCreated reads them.
    instance.appColors = appColorsProvider.get();
    instance.appSettingsCursor = appSettingsCursorProvider.get();
  }

  /**
   * Sets only appColors and does not null-check the fragment.
   */
  public static void injectAppColors(BadgeFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    instance.appColors = appColorsProvider.get();
  }

  /**
   * Sets only appSettingsCursor, with the same missing null check as injectAppColors.
   */
  public static void injectAppSettingsCursor(BadgeFragment instance,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    instance.appSettingsCursor = appSettingsCursorProvider.get();
  }
}
