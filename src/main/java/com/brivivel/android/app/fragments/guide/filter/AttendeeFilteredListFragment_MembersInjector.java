/*
 * Fills the fragment's injected fields (the analytics helper, the bookmark controller, the RPC API
 * and the two state cursors) from Dagger providers. Each injection call asks every provider for a
 * value through get() and assigns it to the matching fragment field.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeFilteredListFragment_MembersInjector implements MembersInjector<AttendeeFilteredListFragment> {
  /**
   * One provider per injected field of the fragment, fixed at construction.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public AttendeeFilteredListFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, at injection time.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  /**
   * Static factory that just calls the constructor with the same five providers.
   */
  public static MembersInjector<AttendeeFilteredListFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new AttendeeFilteredListFragment_MembersInjector(
        mKeenHelperProvider, mBookmarkControllerProvider, rpcApiProvider, hubSettingsCursorProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(AttendeeFilteredListFragment instance) {
    // Fails fast with a clear message instead of failing later on a field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from every provider; whether the values are shared instances
    // depends on how the bindings are scoped.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.mBookmarkController = mBookmarkControllerProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Each static helper sets a single field from its provider, without touching the others.
   */
  public static void injectMKeenHelper(
      AttendeeFilteredListFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMBookmarkController(
      AttendeeFilteredListFragment instance,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.mBookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectRpcApi(
      AttendeeFilteredListFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectHubSettingsCursor(
      AttendeeFilteredListFragment instance,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  public static void injectAppColorsCursor(
      AttendeeFilteredListFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
