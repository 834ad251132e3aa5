/*
 * Fills a SponsorDetailsFragment's dependencies with Dagger. The constructor, or create, takes one
 * Provider per dependency, and injectMembers pulls a value from each and writes it into eight
 * fields declared on the fragment or its bases. injectMembers must run before fragment code that
 * reads those fields, such as bindDetails using guideActionFabController.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsorDetailsFragment_MembersInjector implements MembersInjector<SponsorDetailsFragment> {
  /**
   * Each provider is held for the injector's life and queried again on every injectMembers call,
   * so whether fragments share instances depends on each provider's scope.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  private final Provider<RatingPanelController> mRatingPanelControllerProvider;

  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<TimeLineAgregator> mTimeLineAgregatorProvider;

  public SponsorDetailsFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<FollowBookmarkController> mBookmarkControllerProvider, 
      Provider<GuideActionFabController> mGuideActionFabControllerProvider, 
      Provider<RatingPanelController> mRatingPanelControllerProvider, 
      Provider<Cursor<AppConfigs.State>> configCursorProvider, 
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, 
      Provider<TimeLineAgregator> mTimeLineAgregatorProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise a null provider shows
    // up as a NullPointerException on the first injectMembers call.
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
    assert mTimeLineAgregatorProvider != null;
    this.mTimeLineAgregatorProvider = mTimeLineAgregatorProvider;
  }

  /**
   * Static factory that passes the providers to the constructor in the same order.
   */
  public static MembersInjector<SponsorDetailsFragment> create(
      Provider<KeenHelper> mKeenHelperProvider, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<FollowBookmarkController> mBookmarkControllerProvider, 
      Provider<GuideActionFabController> mGuideActionFabControllerProvider, 
      Provider<RatingPanelController> mRatingPanelControllerProvider, 
      Provider<Cursor<AppConfigs.State>> configCursorProvider, 
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, 
      Provider<TimeLineAgregator> mTimeLineAgregatorProvider) {  
      return new SponsorDetailsFragment_MembersInjector(
          mKeenHelperProvider, 
          rpcApiProvider, 
          mBookmarkControllerProvider, 
          mGuideActionFabControllerProvider, 
          mRatingPanelControllerProvider, 
          configCursorProvider, 
          appColorsCursorProvider, 
          mTimeLineAgregatorProvider);
  }

  @Override
  public void injectMembers(SponsorDetailsFragment instance) {
    // Rejects a null fragment before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, one get() each; the fragment's own methods rely on all
    // eight being set, for example guideActionFabController in bindDetails.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.followBookmarkController = mBookmarkControllerProvider.get();
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
    instance.ratingPanelController = mRatingPanelControllerProvider.get();
    // The two cursors give the fragment access to app config state and appearance colors.
    instance.appConfigCursor = configCursorProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.mTimeLineAgregator = mTimeLineAgregatorProvider.get();
  }
}
