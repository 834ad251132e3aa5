/*
 * Injects the config provider and the appearance cursor into a GuideDashboardFragment.
 * injectMembers sets both at once, and the static helpers set one at a time.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideDashboardFragment_MembersInjector implements MembersInjector<GuideDashboardFragment> {
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  public GuideDashboardFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  public static MembersInjector<GuideDashboardFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    return new GuideDashboardFragment_MembersInjector(appConfigsProvider, appearanceCursorProvider);
  }

  @Override
  public void injectMembers(GuideDashboardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried only here, once each per injection, and write the fragment's
    // package-visible fields.
    instance.appConfigs = appConfigsProvider.get();
    instance.appearanceCursor = appearanceCursorProvider.get();
  }

  /**
   * The helper is named for AppConfigsProvider but writes the field appConfigs. Neither static
   * helper checks the instance for null.
   */
  public static void injectAppConfigsProvider(
      GuideDashboardFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigs = appConfigsProvider.get();
  }

  public static void injectAppearanceCursor(
      GuideDashboardFragment instance,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    instance.appearanceCursor = appearanceCursorProvider.get();
  }
}
