/*
 * Fills the dependency fields of a LikesListFragment from five Dagger providers. injectMembers
 * calls get on each provider and writes the result into the matching package-private field, and
 * the static inject methods do the same for one field at a time. The fragment's onCreate reads the
 * user, bookmark and RPC fields, so injection must happen before it runs.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikesListFragment_MembersInjector implements MembersInjector<LikesListFragment> {
  private final Provider<UserAttendeeProvider> userAttendeeProvider;
  /**
   * mHubSettingsReactiveDatasetProvider and mBookmarkControllerProvider feed the fragment fields
   * hubSettingsDataset and bookmarkController.
   */
  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  public LikesListFragment_MembersInjector(
      Provider<UserAttendeeProvider> userAttendeeProvider, 
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider, 
      Provider<FollowBookmarkController> mBookmarkControllerProvider, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, at get.
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
  }

  /**
   * Factory that only forwards to the constructor.
   */
  public static MembersInjector<LikesListFragment> create(
      Provider<UserAttendeeProvider> userAttendeeProvider, 
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider, 
      Provider<FollowBookmarkController> mBookmarkControllerProvider, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {  
      return new LikesListFragment_MembersInjector(userAttendeeProvider, mHubSettingsReactiveDatasetProvider, mBookmarkControllerProvider, rpcApiProvider, hubSettingsCursorProvider);
  }

  @Override
  public void injectMembers(LikesListFragment instance) {
    // A null target fails at once with a message, not at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether instances are shared depends on the scope of
    // each provider.
    instance.userAttendeeProvider = userAttendeeProvider.get();
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  /**
   * These single-field methods inject one dependency without the others, and each calls get once.
   */
  public static void injectUserAttendeeProvider(LikesListFragment instance,
      Provider<UserAttendeeProvider> userAttendeeProvider) {
    instance.userAttendeeProvider = userAttendeeProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(LikesListFragment instance,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  public static void injectMBookmarkController(LikesListFragment instance,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectRpcApi(LikesListFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectHubSettingsCursor(LikesListFragment instance,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }
}
