/*
 * Fills the injected fields of a NotesFragment from seven providers, one per field. injectMembers
 * calls get() once on each provider and assigns the results, so whether a fragment gets a shared
 * or a new object is decided by each provider. Each static inject method sets a single field from
 * the provider it is given. appId, eventId and taggableTarget are not set here; they come from the
 * fragment arguments.
 */
package com.brivivel.android.app.fragments.note;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotesFragment_MembersInjector implements MembersInjector<NotesFragment> {
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  /**
   * Supplies the string qualified by BriefcaseEventId, stored as briefcaseEventId, which each
   * note's event id must equal for the note to be listed.
   */
  private final Provider<String> mBriefcaseEventIdProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;
  private final Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider;

  public NotesFragment_MembersInjector(
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    // These asserts run only when JVM assertions are enabled; with them disabled a null provider
    // is accepted here and the NullPointerException comes when injectMembers calls get() on it.
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert briefcasesStateCursorProvider != null;
    this.briefcasesStateCursorProvider = briefcasesStateCursorProvider;
  }

  /**
   * Same as the constructor, taking its parameters in the same order.
   */
  public static MembersInjector<NotesFragment> create(
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    return new NotesFragment_MembersInjector(mBriefcaseHelperProvider, mAppMetadataHelperProvider, mProfileReactiveDatasetProvider, mBriefcaseEventIdProvider, appConfigsProvider, hubSettingsCursorProvider, briefcasesStateCursorProvider);
  }

  @Override
  public void injectMembers(NotesFragment instance) {
    // Throws for a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these assignments does not matter to NotesFragment, which reads none of these
    // fields until injection has returned in onCreate.
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }

  /**
   * Each static method calls get() once and overwrites only its own field, leaving the other
   * fields as they were.
   */
  public static void injectMBriefcaseHelper(NotesFragment instance,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectMAppMetadataHelper(NotesFragment instance,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectMProfileReactiveDataset(NotesFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMBriefcaseEventId(NotesFragment instance,
      Provider<String> mBriefcaseEventIdProvider) {
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  public static void injectAppConfigsProvider(NotesFragment instance,
      Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectHubSettingsCursor(NotesFragment instance,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  public static void injectBriefcasesStateCursor(NotesFragment instance,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }
}
