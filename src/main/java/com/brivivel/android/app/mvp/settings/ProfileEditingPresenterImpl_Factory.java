/*
 * A Dagger Factory for ProfileEditingPresenterImpl. It keeps one Provider for each constructor
 * argument plus a MembersInjector. Each get() reads a value from every provider, builds a new
 * presenter, then runs member injection on it before returning it. create is the static way to
 * build the factory from the same inputs.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.images.ImageUploader;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileEditingPresenterImpl_Factory implements Factory<ProfileEditingPresenterImpl> {
  /**
   * Runs member injection on each presenter that get() builds, after construction.
   */
  private final MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector;

  /**
   * The Provider objects are stored rather than their values, so each get() asks every provider
   * again.
   */
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  private final Provider<UserProfileProvider> userProfileProvider;

  private final Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProvider;

  private final Provider<ImageUploader> imageUploaderProvider;

  /**
   * The asserts reject null inputs only when the JVM runs with assertions enabled; otherwise a
   * null surfaces later, in get().
   */
  public ProfileEditingPresenterImpl_Factory(
      MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider, 
      Provider<UserProfileProvider> userProfileProvider, 
      Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider, 
      Provider<UserAttendeeProvider> userAttendeeProvider, 
      Provider<ImageUploader> imageUploaderProvider) {  
    assert profileEditingPresenterImplMembersInjector != null;
    this.profileEditingPresenterImplMembersInjector = profileEditingPresenterImplMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert badgeTagsReactiveDatasetProvider != null;
    this.badgeTagsReactiveDatasetProvider = badgeTagsReactiveDatasetProvider;
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
    assert imageUploaderProvider != null;
    this.imageUploaderProvider = imageUploaderProvider;
  }

  @Override
  public ProfileEditingPresenterImpl get() {  
    // The arguments follow the constructor's order (rpcApi, cursor, userProfile, badgeTags,
    // userAttendee, imageUploader), not the field order. A change to that constructor's parameters
    // must be mirrored here.
    return MembersInjectors.injectMembers(profileEditingPresenterImplMembersInjector, new ProfileEditingPresenterImpl(rpcApiProvider.get(), appSettingsCursorProvider.get(), userProfileProvider.get(), badgeTagsReactiveDatasetProvider.get(), userAttendeeProvider.get(), imageUploaderProvider.get()));
  }

  /**
   * Static entry point; it only wraps the constructor, so the same non-null inputs are required.
   */
  public static Factory<ProfileEditingPresenterImpl> create(
      MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider, 
      Provider<UserProfileProvider> userProfileProvider, 
      Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider, 
      Provider<UserAttendeeProvider> userAttendeeProvider, 
      Provider<ImageUploader> imageUploaderProvider) {  
    return new ProfileEditingPresenterImpl_Factory(profileEditingPresenterImplMembersInjector, rpcApiProvider, appSettingsCursorProvider, userProfileProvider, badgeTagsReactiveDatasetProvider, userAttendeeProvider, imageUploaderProvider);
  }
}
