/*
 * Fills the three injected fields of a RatingFragment from Dagger providers: the hub settings
 * cursor, the briefcase event id and the app colours cursor. The constructor stores the providers
 * and create simply wraps it. injectMembers takes one value from each provider in a fixed order
 * and writes it straight into the fragment's package-visible fields. The static inject methods
 * each set a single field on their own.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  private final Provider<String> mBriefcaseEventIdProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public RatingFragment_MembersInjector(
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled; otherwise
    // a null provider surfaces as a NullPointerException when injectMembers calls get on it.
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<RatingFragment> create(
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new RatingFragment_MembersInjector(
        hubSettingsCursorProvider, mBriefcaseEventIdProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(RatingFragment instance) {
    // A null target is rejected up front with an explicit message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection asks each provider again, so whether two fragments share a value depends on
    // what the provider returns.
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
    instance.colorsCursor = appColorsCursorProvider.get();
  }

  public static void injectHubSettingsCursor(
      RatingFragment instance, Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  public static void injectMBriefcaseEventId(
      RatingFragment instance, Provider<String> mBriefcaseEventIdProvider) {
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  /**
   * Writes the colours cursor into colorsCursor, the same field injectMembers fills from
   * appColorsCursorProvider.
   */
  public static void injectAppColorsCursor(
      RatingFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.colorsCursor = appColorsCursorProvider.get();
  }
}
