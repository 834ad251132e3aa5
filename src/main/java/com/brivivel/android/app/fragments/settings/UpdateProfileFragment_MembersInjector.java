/*
 * Fills the fragment's two injected fields, the presenter and the colors cursor, from providers.
 * injectMembers asks each provider for a value on every call. The static helpers set one field
 * each. The constructor's assert checks only run when JVM assertions are enabled.
 */
package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileFragment_MembersInjector implements MembersInjector<UpdateProfileFragment> {
  private final Provider<ProfileEditingPresenter> profileEditingPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  /**
   * The asserts run only with assertions enabled, so otherwise a null provider is stored silently.
   */
  public UpdateProfileFragment_MembersInjector(Provider<ProfileEditingPresenter> profileEditingPresenterProvider, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
    assert profileEditingPresenterProvider != null;
    this.profileEditingPresenterProvider = profileEditingPresenterProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  public static MembersInjector<UpdateProfileFragment> create(Provider<ProfileEditingPresenter> profileEditingPresenterProvider, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
      return new UpdateProfileFragment_MembersInjector(profileEditingPresenterProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(UpdateProfileFragment instance) {  
    // A null fragment fails here before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = profileEditingPresenterProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance for null.
   */
  public static void injectProfileEditingPresenter(UpdateProfileFragment instance, Provider<ProfileEditingPresenter> profileEditingPresenterProvider) {
    instance.presenter = profileEditingPresenterProvider.get();
  }

  public static void injectColorsCursor(UpdateProfileFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
