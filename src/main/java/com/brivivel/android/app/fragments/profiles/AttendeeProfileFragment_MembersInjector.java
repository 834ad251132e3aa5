/*
 * Dagger members injector that fills the fragment's @Inject fields. It keeps one Provider per
 * field and obtains the values only when injectMembers runs, assigning each to its matching field.
 * The static helpers fill a single field from a given Provider and leave the others untouched.
 * Because it writes the package-private fields directly, it must sit in the fragment's package.
 */
package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeProfileFragment_MembersInjector
    implements MembersInjector<AttendeeProfileFragment> {
  /**
   * Providers are stored instead of values, so each injection calls get() afresh. Whether that
   * yields a new or shared instance depends on the provider's scope.
   */
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  private final Provider<AppConfigsProvider> configProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<AttendeeInfoController> infoControllerProvider;

  private final Provider<AttendeeSocialController> socialControllerProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  private final Provider<TimelinePollsReactiveDataset> mPollsReactiveDatasetProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProvider;

  public AttendeeProfileFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<AppConfigsProvider> configProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AttendeeInfoController> infoControllerProvider,
      Provider<AttendeeSocialController> socialControllerProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<TimelinePollsReactiveDataset> mPollsReactiveDatasetProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider surfaces
    // as a NullPointerException inside injectMembers.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mBadgeTagsReactiveDatasetProvider != null;
    this.mBadgeTagsReactiveDatasetProvider = mBadgeTagsReactiveDatasetProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mGuideActionFabControllerProvider != null;
    this.mGuideActionFabControllerProvider = mGuideActionFabControllerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert infoControllerProvider != null;
    this.infoControllerProvider = infoControllerProvider;
    assert socialControllerProvider != null;
    this.socialControllerProvider = socialControllerProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
    assert mPollsReactiveDatasetProvider != null;
    this.mPollsReactiveDatasetProvider = mPollsReactiveDatasetProvider;
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
  }

  /**
   * Static factory that does the same as the constructor. Arguments must follow the same order,
   * since several share no type and a swap would still compile for none of them but the ordering
   * defines the field mapping.
   */
  public static MembersInjector<AttendeeProfileFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<AppConfigsProvider> configProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AttendeeInfoController> infoControllerProvider,
      Provider<AttendeeSocialController> socialControllerProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<TimelinePollsReactiveDataset> mPollsReactiveDatasetProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider) {
    return new AttendeeProfileFragment_MembersInjector(
        rpcApiProvider,
        mBadgeTagsReactiveDatasetProvider,
        mKeenHelperProvider,
        mGuideActionFabControllerProvider,
        configProvider,
        appSettingsProvider,
        infoControllerProvider,
        socialControllerProvider,
        colorsCursorProvider,
        mPollsReactiveDatasetProvider,
        userAttendeeProvider);
  }

  @Override
  public void injectMembers(AttendeeProfileFragment instance) {
    // Fails at once with a clear message instead of a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is assigned from its own provider in declaration order. A provider returning null
    // leaves that field null, which the fragment's onCreate would hit at once through mKeenHelper
    // or rpcApi.
    instance.rpcApi = rpcApiProvider.get();
    instance.mBadgeTagsReactiveDataset = mBadgeTagsReactiveDatasetProvider.get();
    instance.mKeenHelper = mKeenHelperProvider.get();
    instance.mGuideActionFabController = mGuideActionFabControllerProvider.get();
    instance.configProvider = configProvider.get();
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.infoController = infoControllerProvider.get();
    instance.socialController = socialControllerProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
    instance.mPollsReactiveDataset = mPollsReactiveDatasetProvider.get();
    instance.userAttendeeProvider = userAttendeeProvider.get();
  }

  /**
   * Sets only rpcApi. This lets a caller replace one dependency without running the full
   * injection.
   */
  public static void injectRpcApi(
      AttendeeProfileFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMBadgeTagsReactiveDataset(
      AttendeeProfileFragment instance,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider) {
    instance.mBadgeTagsReactiveDataset = mBadgeTagsReactiveDatasetProvider.get();
  }

  public static void injectMKeenHelper(
      AttendeeProfileFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.mKeenHelper = mKeenHelperProvider.get();
  }

  public static void injectMGuideActionFabController(
      AttendeeProfileFragment instance,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    instance.mGuideActionFabController = mGuideActionFabControllerProvider.get();
  }

  public static void injectConfigProvider(
      AttendeeProfileFragment instance, Provider<AppConfigsProvider> configProvider) {
    instance.configProvider = configProvider.get();
  }

  public static void injectAppSettingsProvider(
      AttendeeProfileFragment instance, Provider<AppSettingsProvider> appSettingsProvider) {
    instance.appSettingsProvider = appSettingsProvider.get();
  }

  public static void injectInfoController(
      AttendeeProfileFragment instance, Provider<AttendeeInfoController> infoControllerProvider) {
    instance.infoController = infoControllerProvider.get();
  }

  public static void injectSocialController(
      AttendeeProfileFragment instance,
      Provider<AttendeeSocialController> socialControllerProvider) {
    instance.socialController = socialControllerProvider.get();
  }

  public static void injectColorsCursor(
      AttendeeProfileFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // The colors cursor is injected like the other fields, and the fragment subscribes to it in
    // onViewCreated to restyle the toolbar.
    instance.colorsCursor = colorsCursorProvider.get();
  }

  public static void injectMPollsReactiveDataset(
      AttendeeProfileFragment instance,
      Provider<TimelinePollsReactiveDataset> mPollsReactiveDatasetProvider) {
    instance.mPollsReactiveDataset = mPollsReactiveDatasetProvider.get();
  }

  public static void injectUserAttendeeProvider(
      AttendeeProfileFragment instance, Provider<UserAttendeeProvider> userAttendeeProvider) {
    // Last of the single-field helpers. The fragment's onCreate subscribes to this provider, so it
    // must be set before onCreate runs.
    instance.userAttendeeProvider = userAttendeeProvider.get();
  }
}
