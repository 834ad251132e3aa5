/*
 * Supplies an EditMessageFragment with its dependencies from three providers. create or the
 * constructor stores the providers. Each injectMembers call then asks every provider for a value
 * and assigns the color cursor, the profile dataset and the timeline manager to the fragment's
 * fields.
 */
package com.brivivel.android.app.fragments.create_post;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMessageFragment_MembersInjector implements MembersInjector<EditMessageFragment> {
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public EditMessageFragment_MembersInjector(Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {  
    // These checks run only when Java assertions are enabled.
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mLocalTimelineManagerProvider != null;
    this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;
  }

  public static MembersInjector<EditMessageFragment> create(Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {  
      return new EditMessageFragment_MembersInjector(colorsCursorProvider, mProfileReactiveDatasetProvider, mLocalTimelineManagerProvider);
  }

  @Override
  public void injectMembers(EditMessageFragment instance) {  
    // A null fragment is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // colorsCursor and profileDataset are fields the fragment inherits rather than declares.
    instance.colorsCursor = colorsCursorProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.localTimelineManager = mLocalTimelineManagerProvider.get();
  }

  /**
   * Sets only the timeline manager and leaves the other injected fields untouched.
   */
  public static void injectMLocalTimelineManager(EditMessageFragment instance, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {  
    instance.localTimelineManager = mLocalTimelineManagerProvider.get();
  }
}
