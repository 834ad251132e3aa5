/*
 * Sets NewNoteFragment's briefcaseEventId, briefcaseHelper and appColorsCursor from three
 * Providers, either all at once in injectMembers or one field at a time through the static
 * helpers.
 */
package com.brivivel.android.app.fragments.note;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewNoteFragment_MembersInjector implements MembersInjector<NewNoteFragment> {
  /**
   * Supplies the String for the fragment's BriefcaseEventId-qualified field, under which
   * saveNewNote stores new notes.
   */
  private final Provider<String> mBriefcaseEventIdProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public NewNoteFragment_MembersInjector(Provider<String> mBriefcaseEventIdProvider, Provider<BriefcaseHelper> mBriefcaseHelperProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // These asserts run only with Java assertions enabled; otherwise a null provider shows up at
    // the first get().
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<NewNoteFragment> create(Provider<String> mBriefcaseEventIdProvider, Provider<BriefcaseHelper> mBriefcaseHelperProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    return new NewNoteFragment_MembersInjector(mBriefcaseEventIdProvider, mBriefcaseHelperProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(NewNoteFragment instance) {  
    // A null instance fails here with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls fresh values from the providers, so injecting again replaces all three
    // fields.
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Each static helper sets a single field and, unlike injectMembers, does not check the instance
   * for null.
   */
  public static void injectMBriefcaseEventId(NewNoteFragment instance, Provider<String> mBriefcaseEventIdProvider) {  
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  public static void injectMBriefcaseHelper(NewNoteFragment instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {  
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectAppColorsCursor(NewNoteFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
