/*
 * Fills ViewNoteFragment's app id, attendees cursor and analytics helper from three providers
 * given at construction. Each injectMembers call asks every provider for a value once, in field
 * order. The provider decides whether repeated calls return the same instance. The static inject
 * methods set a single field from a provider passed in directly, without needing an injector
 * instance.
 */
package com.brivivel.android.app.fragments.note;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.Attendees;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewNoteFragment_MembersInjector implements MembersInjector<ViewNoteFragment> {
  private final Provider<String> mAppIdProvider;
  private final Provider<Cursor<Attendees.State>> attendeesCursorProvider;
  private final Provider<KeenHelper> mKeenHelperProvider;

  public ViewNoteFragment_MembersInjector(Provider<String> mAppIdProvider, Provider<Cursor<Attendees.State>> attendeesCursorProvider, Provider<KeenHelper> mKeenHelperProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later at get().
    assert mAppIdProvider != null;
    this.mAppIdProvider = mAppIdProvider;
    assert attendeesCursorProvider != null;
    this.attendeesCursorProvider = attendeesCursorProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  public static MembersInjector<ViewNoteFragment> create(Provider<String> mAppIdProvider, Provider<Cursor<Attendees.State>> attendeesCursorProvider, Provider<KeenHelper> mKeenHelperProvider) {  
      return new ViewNoteFragment_MembersInjector(mAppIdProvider, attendeesCursorProvider, mKeenHelperProvider);
  }

  @Override
  public void injectMembers(ViewNoteFragment instance) {  
    // A null fragment is rejected before any provider is called, so no provider value is requested
    // for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // A fresh get() on each call means a second injection can replace the fields with new
    // instances if the provider does not reuse them.
    instance.mAppId = this.mAppIdProvider.get();  
    instance.attendeesCursor = this.attendeesCursorProvider.get();  
    instance.mKeenHelper = this.mKeenHelperProvider.get();  
  }
  
  /**
   * Sets only mAppId and leaves the fragment's other injected fields untouched.
   */
  public static void injectMAppId(ViewNoteFragment instance, Provider<String> mAppIdProvider) {
    instance.mAppId = mAppIdProvider.get();
  }
  
  public static void injectAttendeesCursor(ViewNoteFragment instance, Provider<Cursor<Attendees.State>> attendeesCursorProvider) {
    instance.attendeesCursor = attendeesCursorProvider.get();
  }
  
  public static void injectMKeenHelper(ViewNoteFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.mKeenHelper = mKeenHelperProvider.get();
  }
}
