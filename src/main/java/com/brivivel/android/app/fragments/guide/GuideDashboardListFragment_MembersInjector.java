/*
 * Sets GuideDashboardListFragment's appearanceCursor and appConfigs fields from their Providers,
 * either together through injectMembers or one at a time through the two static helpers.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GuideDashboardListFragment_MembersInjector
    implements MembersInjector<GuideDashboardListFragment> {
  /**
   * Supplies the reductor Cursor over the appearance state, which the fragment subscribes to for
   * its header.
   */
  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  public GuideDashboardListFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
    // These asserts only check when assertions are enabled; without them, a null provider fails at
    // get() during injection.
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
  }

  public static MembersInjector<GuideDashboardListFragment> create(
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
    return new GuideDashboardListFragment_MembersInjector(
        appearanceCursorProvider, appConfigsProvider);
  }

  @Override
  public void injectMembers(GuideDashboardListFragment instance) {
    // Only injectMembers rejects a null instance up front; the static helpers fail on the field
    // write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once on each provider.
    instance.appearanceCursor = appearanceCursorProvider.get();
    instance.appConfigs = appConfigsProvider.get();
  }

  public static void injectAppearanceCursor(
      GuideDashboardListFragment instance, Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    instance.appearanceCursor = appearanceCursorProvider.get();
  }

  public static void injectAppConfigs(
      GuideDashboardListFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigs = appConfigsProvider.get();
  }
}
