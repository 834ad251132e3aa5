/*
 * Sets EventPasswordFragment's two injected fields from Dagger providers: the inherited
 * appearance-color cursor and the password presenter. injectMembers sets both, while the static
 * method replaces only the presenter.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventPasswordFragment_MembersInjector implements MembersInjector<EventPasswordFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  /**
   * Source of the presenter that getPresenter returns; it must be injected before onStart attaches
   * the view.
   */
  private final Provider<EventCodePresenter.EventPasswordPresenter> eventPasswordPresenterProvider;

  public EventPasswordFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<EventCodePresenter.EventPasswordPresenter> eventPasswordPresenterProvider) {  
    // Assertions run only when enabled, so in normal runs null providers are not caught here.
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert eventPasswordPresenterProvider != null;
    this.eventPasswordPresenterProvider = eventPasswordPresenterProvider;
  }

  public static MembersInjector<EventPasswordFragment> create(Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventCodePresenter.EventPasswordPresenter> eventPasswordPresenterProvider) {  
      return new EventPasswordFragment_MembersInjector(appColorsCursorProvider, eventPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(EventPasswordFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is package-private and in the same package, so it is set directly here.
    // Without it, onViewCreated would read colors from a null cursor.
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.eventPasswordPresenter = eventPasswordPresenterProvider.get();
  }

  public static void injectEventPasswordPresenter(EventPasswordFragment instance,
      Provider<EventCodePresenter.EventPasswordPresenter> eventPasswordPresenterProvider) {
    instance.eventPasswordPresenter = eventPasswordPresenterProvider.get();
  }
}
