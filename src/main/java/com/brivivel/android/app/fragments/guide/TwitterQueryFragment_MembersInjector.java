/*
 * Fills the four package-visible injected fields of TwitterQueryFragment from Dagger providers.
 * The constructor keeps one Provider per field. injectMembers calls each provider's get() once per
 * injection, and each static inject method sets a single field. Fields read by
 * onCreateOptionsMenu, onNewTweenClicked and login stay null until one of these paths has run.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwitterQueryFragment_MembersInjector implements MembersInjector<TwitterQueryFragment> {
  private final Provider<FlowUtils> mFlowUtilsProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public TwitterQueryFragment_MembersInjector(
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails only at its first get().
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;  
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;  
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;  
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<TwitterQueryFragment> create(Provider<FlowUtils> mFlowUtilsProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<AppMetadataHelper> mAppMetadataHelperProvider, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
      return new TwitterQueryFragment_MembersInjector(mFlowUtilsProvider, mProfileReactiveDatasetProvider, mAppMetadataHelperProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(TwitterQueryFragment instance) {  
    // A null target is rejected before any provider is called, so no provider is queried for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new object or a shared one, depending on how the component scopes
    // that binding.
    instance.flowUtils = mFlowUtilsProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  /**
   * The static helpers each set one field without touching the other three.
   */
  public static void injectMFlowUtils(TwitterQueryFragment instance, Provider<FlowUtils> mFlowUtilsProvider) {
    instance.flowUtils = mFlowUtilsProvider.get();
  }

  public static void injectMProfileReactiveDataset(TwitterQueryFragment instance, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMAppMetadataHelper(TwitterQueryFragment instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectColorsCursor(TwitterQueryFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
