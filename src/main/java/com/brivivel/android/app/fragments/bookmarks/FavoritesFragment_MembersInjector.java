/*
 * Fills the dependency fields of a FavoritesFragment through Dagger's MembersInjector contract.
 * The constructor, usually reached through create, stores ten javax.inject Providers, and
 * injectMembers then pulls one value from each and writes it into the matching fragment field.
 * Each static inject method sets just one of those fields from a Provider passed in, without an
 * injector instance. Values are fetched at injection time, not at construction, so the scoping
 * behind each Provider decides whether the fragment gets a shared or a fresh object.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  /**
   * Provider field names do not always match the fragment field they fill; for example
   * mKeenHelperProvider fills keenHelper and mBookmarkControllerProvider fills
   * followBookmarkController.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<String> briefcaseEventIdProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<SessionReminderController> mSessionReminderControllerProvider;

  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider;

  public FavoritesFragment_MembersInjector(Provider<KeenHelper> mKeenHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null Provider is stored
    // and fails with a NullPointerException on the first injectMembers call.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert briefcasesStateCursorProvider != null;
    this.briefcasesStateCursorProvider = briefcasesStateCursorProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, passing the arguments through in
   * constructor order.
   */
  public static MembersInjector<FavoritesFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    return new FavoritesFragment_MembersInjector(
        mKeenHelperProvider, 
        mProfileReactiveDatasetProvider, 
        mAppMetadataHelperProvider, 
        briefcaseEventIdProvider, 
        briefcaseHelperProvider, 
        mBookmarkControllerProvider, 
        mSessionReminderControllerProvider, 
        hubSettingsCursorProvider, 
        appConfigsProvider, 
        briefcasesStateCursorProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // A null fragment is rejected before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order with one get per Provider per call; if a get throws,
    // fields already assigned keep their new values and later ones keep their old values.
    // Injecting the same fragment twice calls every Provider again and overwrites all ten fields.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.metadataHelper = mAppMetadataHelperProvider.get();
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    instance.followBookmarkController = mBookmarkControllerProvider.get();
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }

  /**
   * Sets only keenHelper and leaves the other fields untouched; unlike injectMembers there is no
   * null check, so a null fragment ends in a NullPointerException at the assignment.
   */
  public static void injectMKeenHelper(FavoritesFragment instance,
      Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMProfileReactiveDataset(FavoritesFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMAppMetadataHelper(FavoritesFragment instance,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.metadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectBriefcaseEventId(FavoritesFragment instance,
      Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectBriefcaseHelper(FavoritesFragment instance,
      Provider<BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectMBookmarkController(FavoritesFragment instance,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.followBookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectMSessionReminderController(FavoritesFragment instance,
      Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }

  public static void injectHubSettingsCursor(FavoritesFragment instance,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  /**
   * The fragment field here is itself named appConfigsProvider, but it receives the
   * AppConfigsProvider object returned by get, not a javax Provider.
   */
  public static void injectAppConfigsProvider(FavoritesFragment instance,
      Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  /**
   * Like the other single-field setters it does not touch the remaining fields, so code injecting
   * fields one by one must call every setter it needs.
   */
  public static void injectBriefcasesStateCursor(FavoritesFragment instance,
      Provider<Cursor<Briefcases.State>> briefcasesStateCursorProvider) {
    instance.briefcasesStateCursor = briefcasesStateCursorProvider.get();
  }
}
