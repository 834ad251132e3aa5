/*
 * Injects SessionFragment's seven dependencies: an analytics helper, the RPC API, bookmark,
 * action-fab and rating-panel controllers, and Reductor cursors over app config state and
 * appearance colors. Each one is passed, together with its provider, to a static method of
 * BaseDetailsFragment_MembersInjector, so the writes happen in the base class's injector and this
 * class only chooses the providers. A component builds one injector through create and calls
 * injectMembers on each fragment; the providers are held, not their values, so each call starts
 * from the providers again. Nothing beyond these seven is injected here.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment_MembersInjector;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionFragment_MembersInjector implements MembersInjector<SessionFragment> {
  /**
   * Each provider field matches one constructor parameter and one delegated inject call, in the
   * same order.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  private final Provider<RatingPanelController> mRatingPanelControllerProvider;

  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public SessionFragment_MembersInjector(Provider<KeenHelper> mKeenHelperProvider, Provider<RpcApi> rpcApiProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<GuideActionFabController> mGuideActionFabControllerProvider, Provider<RatingPanelController> mRatingPanelControllerProvider, Provider<Cursor<AppConfigs.State>> configCursorProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert mGuideActionFabControllerProvider != null;
    this.mGuideActionFabControllerProvider = mGuideActionFabControllerProvider;
    assert mRatingPanelControllerProvider != null;
    this.mRatingPanelControllerProvider = mRatingPanelControllerProvider;
    assert configCursorProvider != null;
    this.configCursorProvider = configCursorProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<SessionFragment> create(Provider<KeenHelper> mKeenHelperProvider, Provider<RpcApi> rpcApiProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<GuideActionFabController> mGuideActionFabControllerProvider, Provider<RatingPanelController> mRatingPanelControllerProvider, Provider<Cursor<AppConfigs.State>> configCursorProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
      return new SessionFragment_MembersInjector(mKeenHelperProvider, rpcApiProvider, mBookmarkControllerProvider, mGuideActionFabControllerProvider, mRatingPanelControllerProvider, configCursorProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(SessionFragment instance) {  
    // A null fragment is rejected before any delegate is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line hands the fragment and one provider to the base injector; the calls run in
    // constructor-parameter order.
    BaseDetailsFragment_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
    BaseDetailsFragment_MembersInjector.injectRpcApi(instance, rpcApiProvider);
    BaseDetailsFragment_MembersInjector.injectMBookmarkController(instance, mBookmarkControllerProvider);
    BaseDetailsFragment_MembersInjector.injectMGuideActionFabController(instance, mGuideActionFabControllerProvider);
    BaseDetailsFragment_MembersInjector.injectMRatingPanelController(instance, mRatingPanelControllerProvider);
    BaseDetailsFragment_MembersInjector.injectConfigCursor(instance, configCursorProvider);
    BaseDetailsFragment_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
  }
}
