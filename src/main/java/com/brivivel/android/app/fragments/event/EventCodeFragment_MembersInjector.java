/*
 * Sets EventCodeFragment's injected appearance-color cursor from a Dagger provider, either through
 * injectMembers or through the static single-field method.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventCodeFragment_MembersInjector implements MembersInjector<EventCodeFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public EventCodeFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // Runs only when assertions are enabled; otherwise a null provider fails later, at injection
    // time.
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<EventCodeFragment> create(Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
      return new EventCodeFragment_MembersInjector(appColorsCursorProvider);
  }

  @Override
  public void injectMembers(EventCodeFragment instance) {  
    // A null target fails fast with a clear message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection; whether this returns a new cursor depends on the provider's
    // scope.
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectAppColorsCursor(EventCodeFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
