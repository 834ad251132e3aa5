/*
 * Sets the fragment's editing presenter, social presenter and colors cursor from their providers.
 * injectMembers gets each provider once per call. The static inject methods each set a single
 * field for callers that inject fields one at a time.
 */
package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.yheriatovych.reductor.Cursor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector
    implements MembersInjector<EditProfileFragment> {
  private final Provider<ProfileEditingPresenter> presenterProvider;

  private final Provider<ProfileSocialNetworksPresenter> socialPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public EditProfileFragment_MembersInjector(
      Provider<ProfileEditingPresenter> presenterProvider,
      Provider<ProfileSocialNetworksPresenter> socialPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert socialPresenterProvider != null;
    this.socialPresenterProvider = socialPresenterProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<ProfileEditingPresenter> presenterProvider,
      Provider<ProfileSocialNetworksPresenter> socialPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    return new EditProfileFragment_MembersInjector(
        presenterProvider, socialPresenterProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // A null instance fails here with an explicit message, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order: presenter, social presenter, then colors cursor.
    instance.presenter = presenterProvider.get();
    instance.socialPresenter = socialPresenterProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  public static void injectPresenter(
      EditProfileFragment instance, Provider<ProfileEditingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSocialPresenter(
      EditProfileFragment instance, Provider<ProfileSocialNetworksPresenter> socialPresenterProvider) {
    instance.socialPresenter = socialPresenterProvider.get();
  }

  public static void injectColorsCursor(
      EditProfileFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
