/*
 * Dagger members injector for BasePostFragment that sets its colorsCursor and profileDataset
 * fields from two providers. injectMembers rejects a null fragment and sets both fields. The
 * static helpers set one field each without that check. Every assignment calls the provider's get
 * again, so the provider's scope decides whether instances are shared.
 */
package com.brivivel.android.app.fragments.create_post;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePostFragment_MembersInjector implements MembersInjector<BasePostFragment> {
  /**
   * Supplies the appearance-color cursor that onCreateOptionsMenu reads to tint the send menu.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  /**
   * Named after the dataset type, but it fills the fragment's profileDataset field.
   */
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public BasePostFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  public static MembersInjector<BasePostFragment> create(
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new BasePostFragment_MembersInjector(
        colorsCursorProvider, mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(BasePostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before onCreateOptionsMenu, which uses colorsCursor without checking it.
    instance.colorsCursor = colorsCursorProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  /**
   * Sets only the color cursor, leaving profileDataset as it was.
   */
  public static void injectColorsCursor(
      BasePostFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }

  public static void injectMProfileReactiveDataset(
      BasePostFragment instance, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    // The helper's name follows the provider, while the field it writes is profileDataset.
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }
}
