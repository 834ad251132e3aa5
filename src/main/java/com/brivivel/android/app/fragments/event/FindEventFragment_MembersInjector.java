/*
 * Sets FindEventFragment's three injected fields from Dagger providers: the inherited color
 * cursor, the find presenter and the analytics helper. injectMembers sets all three in one pass,
 * while each of the two static methods replaces a single field of the subclass.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindEventFragment_MembersInjector implements MembersInjector<FindEventFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<EventCodePresenter.FindEventPresenter> findEventPresenterProvider;

  /**
   * Supplies the helper used to report an opened event profile when a code matches.
   */
  private final Provider<KeenHelper> keenHelperProvider;

  public FindEventFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<EventCodePresenter.FindEventPresenter> findEventPresenterProvider, Provider<KeenHelper> keenHelperProvider) {  
    // These checks run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert findEventPresenterProvider != null;
    this.findEventPresenterProvider = findEventPresenterProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<FindEventFragment> create(Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventCodePresenter.FindEventPresenter> findEventPresenterProvider, Provider<KeenHelper> keenHelperProvider) {  
      return new FindEventFragment_MembersInjector(appColorsCursorProvider, findEventPresenterProvider, keenHelperProvider);
  }

  @Override
  public void injectMembers(FindEventFragment instance) {  
    // Rejects a null fragment before any provider is called, so no provider runs for a failed
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injection. The presenter and helper must be in place before onStart and
    // before the first match, since those use them.
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.findEventPresenter = findEventPresenterProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectFindEventPresenter(FindEventFragment instance,
      Provider<EventCodePresenter.FindEventPresenter> findEventPresenterProvider) {
    instance.findEventPresenter = findEventPresenterProvider.get();
  }

  public static void injectKeenHelper(FindEventFragment instance,
      Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
