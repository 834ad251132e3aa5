/*
 * Fills SearchFragment's presenter, analytics helper and hub settings cursor from three providers.
 * injectMembers calls each provider's get() on every call, so whether the values are shared or
 * fresh depends on the providers' scope. The static inject methods each assign just one field. The
 * fragment's fields are package-private, which lets this class in the same package write to them
 * directly.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<GlobalSearchPresenter> globalSearchPresenterProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  public SearchFragment_MembersInjector(
      Provider<GlobalSearchPresenter> globalSearchPresenterProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails only on its first get().
    assert globalSearchPresenterProvider != null;
    this.globalSearchPresenterProvider = globalSearchPresenterProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<GlobalSearchPresenter> globalSearchPresenterProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    return new SearchFragment_MembersInjector(
        globalSearchPresenterProvider, keenHelperProvider, hubSettingsCursorProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = globalSearchPresenterProvider.get();
    instance.mKeenHelper = keenHelperProvider.get();
    instance.mHubSettingsCursor = hubSettingsCursorProvider.get();
  }

  /**
   * Each static helper assigns a single field from the provider's current get() and leaves the
   * other two fields alone.
   */
  public static void injectGlobalSearchPresenter(
      SearchFragment instance,
      Provider<GlobalSearchPresenter> globalSearchPresenterProvider) {
    instance.mPresenter = globalSearchPresenterProvider.get();
  }

  public static void injectKeenHelper(
      SearchFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.mKeenHelper = keenHelperProvider.get();
  }

  public static void injectHubSettingsCursor(
      SearchFragment instance, Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.mHubSettingsCursor = hubSettingsCursorProvider.get();
  }
}
