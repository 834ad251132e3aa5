/*
 * Supplies the appearance colours cursor to the email change confirmation screen. injectMembers
 * rejects a null fragment with a NullPointerException; otherwise it stores the provider's cursor
 * in the fragment's package-private field.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailConfirmationFragment_MembersInjector implements MembersInjector<ChangeEmailConfirmationFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public ChangeEmailConfirmationFragment_MembersInjector(Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // Checked only when Java assertions are enabled, so a null provider may surface later as a
    // failure in injectMembers.
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  @Override
  public void injectMembers(ChangeEmailConfirmationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The cursor must be in place before onViewCreated, which reads its state.
    instance.colorsCursor = appColorsCursorProvider.get();
  }

  public static MembersInjector<ChangeEmailConfirmationFragment> create(Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
      return new ChangeEmailConfirmationFragment_MembersInjector(appColorsCursorProvider);
  }

  /**
   * Static variant with no null check on the fragment; it performs the same assignment as
   * injectMembers.
   */
  public static void injectAppColorsCursor(ChangeEmailConfirmationFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.colorsCursor = appColorsCursorProvider.get();
  }
}
