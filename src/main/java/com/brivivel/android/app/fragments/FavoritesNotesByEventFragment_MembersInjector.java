/*
 * Fills the injected fields of a FavoritesNotesByEventFragment from seven Dagger providers. The
 * values cover an app id string, a flag, helpers, a dataset and two reductor cursors. The
 * constructor or the static create factory stores the providers in final fields. Each
 * injectMembers call then pulls one value from every provider and writes it into the fragment. The
 * static inject methods each set a single field from a provider the caller passes in, for code
 * that needs only one field filled.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesNotesByEventFragment_MembersInjector implements MembersInjector<FavoritesNotesByEventFragment> {
  private final Provider<String> mAppIdProvider;

  private final Provider<Boolean> isSingleProvider;

  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public FavoritesNotesByEventFragment_MembersInjector(
      Provider<String> mAppIdProvider,
      Provider<Boolean> isSingleProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
    // These assert checks run only when assertions are enabled. Otherwise a null provider is
    // stored as is and shows up as a NullPointerException at the first injectMembers call.
    assert mAppIdProvider != null;
    this.mAppIdProvider = mAppIdProvider;  
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;  
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;  
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;  
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;  
    assert briefcasesStateCursorProvider != null;
    this.briefcasesStateCursorProvider = briefcasesStateCursorProvider;  
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it through the MembersInjector
   * interface, so callers depend only on that type.
   */
  public static MembersInjector<FavoritesNotesByEventFragment> create(
      Provider<String> mAppIdProvider,
      Provider<Boolean> isSingleProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
    return new FavoritesNotesByEventFragment_MembersInjector(mAppIdProvider,
            isSingleProvider,
            mBriefcaseHelperProvider,
            mAppMetadataHelperProvider,
            mProfileReactiveDatasetProvider,
            briefcasesStateCursorProvider,
            colorsCursorProvider);
  }

  @Override
  public void injectMembers(FavoritesNotesByEventFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in declaration order. Whether two
    // fragments receive the same instance depends on how that provider is scoped, not on this
    // class.
    instance.appId = mAppIdProvider.get();
    instance.isSingle = isSingleProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.metadataHelper = mAppMetadataHelperProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.briefcaseStateCursor = briefcasesStateCursorProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  /**
   * The field written is appId, not one named after the method. Like the other single-field
   * setters below, it reads the provider once and makes no null check on instance, unlike
   * injectMembers.
   */
  public static void injectMAppId(FavoritesNotesByEventFragment instance, Provider<String> mAppIdProvider) {
    instance.appId = mAppIdProvider.get();
  }

  public static void injectIsSingle(FavoritesNotesByEventFragment instance, Provider<Boolean> isSingleProvider) {
    instance.isSingle = isSingleProvider.get();
  }

  public static void injectMBriefcaseHelper(FavoritesNotesByEventFragment instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectMAppMetadataHelper(FavoritesNotesByEventFragment instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.metadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectMProfileReactiveDataset(FavoritesNotesByEventFragment instance, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  /**
   * The provider here is named in the plural, but the field it sets is briefcaseStateCursor.
   */
  public static void injectBriefcasesStateCursor(FavoritesNotesByEventFragment instance, Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    instance.briefcaseStateCursor = briefcasesStateCursorProvider.get();
  }

  public static void injectColorsCursor(FavoritesNotesByEventFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
