/*
 * Sets both cursors this fragment reads: the app configs cursor declared on the base about
 * fragment and the colors cursor declared here. injectMembers rejects a null fragment and then
 * assigns each field from its provider in turn. injectColorsCursor sets only the colors field and
 * skips the null check. Both fields must be in place before onViewCreated subscribes to them.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutSectionCollapsingToolbarFragment_MembersInjector implements
    MembersInjector<AboutSectionCollapsingToolbarFragment> {
  private final Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public AboutSectionCollapsingToolbarFragment_MembersInjector(
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // These asserts only take effect when assertions are enabled.
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  public static MembersInjector<AboutSectionCollapsingToolbarFragment> create(
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    return new AboutSectionCollapsingToolbarFragment_MembersInjector(appConfigsCursorProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(AboutSectionCollapsingToolbarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's cursor is set first, and both are set before the fragment's view is
    // created.
    instance.appConfigsCursor = appConfigsCursorProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  public static void injectColorsCursor(AboutSectionCollapsingToolbarFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // Has no null guard, so a null instance fails with a plain NullPointerException on assignment.
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
