/*
 * Fills the two dependency fields of a WebViewFeatureFragment, profileReactiveDataset and
 * appColorsCursor, from providers captured at construction. injectMembers rejects a null fragment,
 * then calls get() once on each provider. The static injectAppColorsCursor sets only the colours
 * cursor, from a provider the caller passes in.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFeatureFragment_MembersInjector
    implements MembersInjector<WebViewFeatureFragment> {
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public WebViewFeatureFragment_MembersInjector(
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<WebViewFeatureFragment> create(
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new WebViewFeatureFragment_MembersInjector(
        profileReactiveDatasetProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(WebViewFeatureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // WebViewFeatureFragment's own fields don't declare profileReactiveDataset, so this assignment
    // writes a field the fragment inherits.
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectAppColorsCursor(
      WebViewFeatureFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
