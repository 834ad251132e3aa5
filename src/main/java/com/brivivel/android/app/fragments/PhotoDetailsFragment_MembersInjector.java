/*
 * Dagger members injector that fills the five injected fields of a PhotoDetailsFragment from
 * providers given at construction. injectMembers calls get on every provider in a fixed order each
 * time it runs and writes each result straight into the fragment's field. The static inject
 * methods each set a single field from a provider passed in, leaving the other fields untouched.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.yheriatovych.reductor.Cursor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoDetailsFragment_MembersInjector
    implements MembersInjector<PhotoDetailsFragment> {
  /**
   * Providers are kept rather than their values, so each injection receives whatever the graph
   * supplies at that moment.
   */
  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProviderProvider;

  private final Provider<Cursor<AppSettings.State>> settingsCursorProvider;

  private final Provider<LocalTimelineManager> localTimelineManagerProvider;

  public PhotoDetailsFragment_MembersInjector(
      Provider<KeenHelper> keenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<UserAttendeeProvider> userAttendeeProviderProvider,
      Provider<Cursor<AppSettings.State>> settingsCursorProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException only when injection calls get on it.
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert userAttendeeProviderProvider != null;
    this.userAttendeeProviderProvider = userAttendeeProviderProvider;
    assert settingsCursorProvider != null;
    this.settingsCursorProvider = settingsCursorProvider;
    assert localTimelineManagerProvider != null;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<PhotoDetailsFragment> create(
      Provider<KeenHelper> keenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<UserAttendeeProvider> userAttendeeProviderProvider,
      Provider<Cursor<AppSettings.State>> settingsCursorProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider) {
    return new PhotoDetailsFragment_MembersInjector(
        keenHelperProvider, rpcApiProvider, userAttendeeProviderProvider, settingsCursorProvider, localTimelineManagerProvider);
  }

  @Override
  public void injectMembers(PhotoDetailsFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private in PhotoDetailsFragment,
    // which shares this package.
    instance.keenHelper = keenHelperProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.userAttendeeProvider = userAttendeeProviderProvider.get();
    instance.settingsCursor = settingsCursorProvider.get();
    instance.localTimelineManager = localTimelineManagerProvider.get();
  }

  /**
   * Sets only keenHelper, using the provider passed here rather than the one held by an injector
   * instance.
   */
  public static void injectKeenHelper(
      PhotoDetailsFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectRpcApi(
      PhotoDetailsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectUserAttendeeProvider(
      PhotoDetailsFragment instance, Provider<UserAttendeeProvider> userAttendeeProviderProvider) {
    instance.userAttendeeProvider = userAttendeeProviderProvider.get();
  }

  public static void injectSettingsCursor(
      PhotoDetailsFragment instance, Provider<Cursor<AppSettings.State>> settingsCursorProvider) {
    // settingsCursor receives a reductor Cursor over AppSettings.State, which gives the fragment
    // the current settings state.
    instance.settingsCursor = settingsCursorProvider.get();
  }

  public static void injectLocalTimelineManager(
      PhotoDetailsFragment instance, Provider<LocalTimelineManager> localTimelineManagerProvider) {
    instance.localTimelineManager = localTimelineManagerProvider.get();
  }
}
