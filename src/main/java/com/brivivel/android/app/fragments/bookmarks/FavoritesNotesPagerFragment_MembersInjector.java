/*
 * A Dagger MembersInjector that fills six package-visible fields of FavoritesNotesPagerFragment
 * from providers: the app context, briefcase event id, briefcase helper, both providers and the
 * colors cursor. injectMembers calls get() on each provider once per call and assigns the results.
 * The static inject methods each set a single field the same way. Any of these must run before the
 * fragment reads those fields in onCreate or onViewCreated.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesNotesPagerFragment_MembersInjector implements MembersInjector<FavoritesNotesPagerFragment> {
  private final Provider<Context> ctxProvider;
  private final Provider<String> mBriefcaseEventIdProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<AppSettingsProvider> appSettingsProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public FavoritesNotesPagerFragment_MembersInjector(
      Provider<Context> ctxProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // These null checks only run when Java assertions are enabled; otherwise null providers are
    // accepted and fail later in get().
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;  
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;  
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;  
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;  
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;  
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<FavoritesNotesPagerFragment> create(
      Provider<Context> ctxProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new FavoritesNotesPagerFragment_MembersInjector(ctxProvider, mBriefcaseEventIdProvider, mBriefcaseHelperProvider, appConfigsProvider, appSettingsProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(FavoritesNotesPagerFragment instance) {
    // A null instance fails immediately with NullPointerException instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads every provider again, so fields receive whatever instances the bindings
    // supply at that moment.
    instance.appContext = ctxProvider.get();
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.colorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Each static helper calls get() on one provider and assigns only its matching field, leaving
   * the others unchanged.
   */
  public static void injectCtx(FavoritesNotesPagerFragment instance, Provider<Context> ctxProvider) {
    instance.appContext = ctxProvider.get();
  }

  public static void injectMBriefcaseEventId(FavoritesNotesPagerFragment instance, Provider<String> mBriefcaseEventIdProvider) {
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  public static void injectMBriefcaseHelper(FavoritesNotesPagerFragment instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectAppConfigsProvider(FavoritesNotesPagerFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectAppSettingsProvider(FavoritesNotesPagerFragment instance, Provider<AppSettingsProvider> appSettingsProvider) {
    instance.appSettingsProvider = appSettingsProvider.get();
  }

  public static void injectAppColorsCursor(FavoritesNotesPagerFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.colorsCursor = appColorsCursorProvider.get();
  }
}
