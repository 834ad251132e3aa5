/*
 * Fills a ProfileVerificationFragment's injected fields from eight Providers. Seven go through the
 * BaseLoginFragment injector's static helpers for inherited fields, and one sets
 * emailVerificationHelper directly. An instance is built with create or the constructor, and
 * injectMembers is then called per fragment. Each injection calls get() on every provider, so
 * whether fragments share objects depends on how each provider scopes them.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.helpers.EmailVerificationHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileVerificationFragment_MembersInjector implements MembersInjector<ProfileVerificationFragment> {
  /**
   * The only provider whose target field is declared on ProfileVerificationFragment itself; the
   * other seven feed base class fields.
   */
  private final Provider<EmailVerificationHelper> emailVerificationHelperProvider;
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  private final Provider<EventsProvider> eventsProvider;

  private final Provider<UserProfileProvider> userProfileProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  /**
   * Parameter order differs from field declaration order, so callers must follow this signature,
   * with emailVerificationHelperProvider last. The asserts only check for null when JVM assertions
   * are enabled.
   */
  public ProfileVerificationFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<UserProfileProvider> userProfileProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<EmailVerificationHelper> emailVerificationHelperProvider) {  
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
    assert emailVerificationHelperProvider != null;
    this.emailVerificationHelperProvider = emailVerificationHelperProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<ProfileVerificationFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<UserProfileProvider> userProfileProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<EmailVerificationHelper> emailVerificationHelperProvider) {  
      return new ProfileVerificationFragment_MembersInjector(
          rpcApiProvider, settingsProvider, accessCursorProvider, eventsProvider, userProfileProvider, userAttendeeProvider, flowUtilsProvider, emailVerificationHelperProvider);
  }

  @Override
  public void injectMembers(ProfileVerificationFragment instance) {
    // Fails fast instead of letting the first field write throw a less descriptive
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first through the base injector, then the subclass's own field.
    BaseLoginFragment_MembersInjector.injectRpcApi(instance, rpcApiProvider);
    BaseLoginFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider);
    BaseLoginFragment_MembersInjector.injectAccessCursor(instance, accessCursorProvider);
    BaseLoginFragment_MembersInjector.injectEventsProvider(instance, eventsProvider);
    BaseLoginFragment_MembersInjector.injectUserProfileProvider(instance, userProfileProvider);
    BaseLoginFragment_MembersInjector.injectUserAttendeeProvider(instance, userAttendeeProvider);
    BaseLoginFragment_MembersInjector.injectFlowUtils(instance, flowUtilsProvider);
    instance.emailVerificationHelper = emailVerificationHelperProvider.get();
  }

  /**
   * Injects just this one field, without touching the inherited ones.
   */
  public static void injectEmailVerificationHelper(ProfileVerificationFragment instance, Provider<EmailVerificationHelper> emailVerificationHelperProvider) {
    instance.emailVerificationHelper = emailVerificationHelperProvider.get();
  }
}
