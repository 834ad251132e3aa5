/*
 * Dagger MembersInjector for BaseLoginFragment: it keeps one Provider per injected field and, in
 * injectMembers, assigns every field from a get() call on its provider. Living in the fragment's
 * package gives it access to the package-private fields. The static inject methods each set a
 * single field from a given provider.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLoginFragment_MembersInjector implements MembersInjector<BaseLoginFragment> {
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<AppSettingsProvider> settingsProvider;
  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;
  private final Provider<EventsProvider> eventsProvider;
  private final Provider<UserProfileProvider> userProfileProvider;
  private final Provider<UserAttendeeProvider> userAttendeeProvider;
  private final Provider<FlowUtils> flowUtilsProvider;

  public BaseLoginFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider, 
      Provider<AppSettingsProvider> settingsProvider, 
      Provider<Cursor<AccessSettings.State>> accessCursorProvider, 
      Provider<EventsProvider> eventsProvider, 
      Provider<UserProfileProvider> userProfileProvider, 
      Provider<UserAttendeeProvider> userAttendeeProvider, 
      Provider<FlowUtils> flowUtilsProvider) {
    // These checks only run with assertions enabled; without them a null provider fails at its
    // first get() call in injectMembers.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<BaseLoginFragment> create(Provider<RpcApi> rpcApiProvider, Provider<AppSettingsProvider> settingsProvider, Provider<Cursor<AccessSettings.State>> accessCursorProvider, Provider<EventsProvider> eventsProvider, Provider<UserProfileProvider> userProfileProvider, Provider<UserAttendeeProvider> userAttendeeProvider, Provider<FlowUtils> flowUtilsProvider) {  
      return new BaseLoginFragment_MembersInjector(rpcApiProvider, settingsProvider, accessCursorProvider, eventsProvider, userProfileProvider, userAttendeeProvider, flowUtilsProvider);
  }

  @Override
  public void injectMembers(BaseLoginFragment instance) {
    // Fails with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; whether instances are shared across fragments depends on
    // how each provider is bound.
    instance.rpcApi = rpcApiProvider.get();
    // The provider held as settingsProvider fills the field named appSettingsProvider.
    instance.appSettingsProvider = settingsProvider.get();
    instance.accessCursor = accessCursorProvider.get();
    instance.eventsProvider = eventsProvider.get();
    instance.userProfileProvider = userProfileProvider.get();
    instance.userAttendeeProvider = userAttendeeProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
  }

  /**
   * Each static method sets exactly one field, for callers injecting fields one at a time.
   */
  public static void injectRpcApi(BaseLoginFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectSettingsProvider(BaseLoginFragment instance, Provider<AppSettingsProvider> settingsProvider) {
    instance.appSettingsProvider = settingsProvider.get();
  }

  public static void injectAccessCursor(BaseLoginFragment instance, Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
    instance.accessCursor = accessCursorProvider.get();
  }

  public static void injectEventsProvider(BaseLoginFragment instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }

  public static void injectUserProfileProvider(BaseLoginFragment instance, Provider<UserProfileProvider> userProfileProvider) {
    instance.userProfileProvider = userProfileProvider.get();
  }

  public static void injectUserAttendeeProvider(BaseLoginFragment instance, Provider<UserAttendeeProvider> userAttendeeProvider) {
    instance.userAttendeeProvider = userAttendeeProvider.get();
  }

  public static void injectFlowUtils(BaseLoginFragment instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }
}
