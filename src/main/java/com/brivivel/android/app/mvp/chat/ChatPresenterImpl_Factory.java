/*
 * Builds ChatPresenterImpl instances for dependency injection. Each get() pulls a value from every
 * provider and passes nine of them to the package-private constructor. It then hands the new
 * object to the members injector, which fills the eventId field, and returns the injected
 * presenter. The constructor only stores the providers, and create is a static shortcut for it.
 */
package com.brivivel.android.app.mvp.chat;

import android.content.Context;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatPresenterImpl_Factory implements Factory<ChatPresenterImpl> {
  /**
   * Applied after construction, so eventId is still null while ChatPresenterImpl's constructor
   * runs; that constructor must not rely on injected fields.
   */
  private final MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ChatReactiveDataset> chatReactiveDatasetProvider;

  private final Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  /**
   * Each assert throws AssertionError only when Java assertions are enabled; otherwise a null
   * provider is stored and fails later, when get() calls it.
   */
  public ChatPresenterImpl_Factory(
      MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    assert chatPresenterImplMembersInjector != null;
    this.chatPresenterImplMembersInjector = chatPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert chatReactiveDatasetProvider != null;
    this.chatReactiveDatasetProvider = chatReactiveDatasetProvider;
    assert chatBlockReactiveDatasetProvider != null;
    this.chatBlockReactiveDatasetProvider = chatBlockReactiveDatasetProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
  }

  @Override
  public ChatPresenterImpl get() {
    // No caching: every call asks each provider again and yields a separate presenter, with its
    // own submitted and waiting message lists and its own block state. The providers are called
    // left to right, in argument order, before the members injector runs.
    return MembersInjectors.injectMembers(
        chatPresenterImplMembersInjector,
        new ChatPresenterImpl(
            contextProvider.get(),
            rpcApiProvider.get(),
            chatReactiveDatasetProvider.get(),
            chatBlockReactiveDatasetProvider.get(),
            briefcaseHelperProvider.get(),
            appSettingsProvider.get(),
            appColorsCursorProvider.get(),
            userAttendeeProvider.get(),
            profileReactiveDatasetProvider.get()));
  }

  /**
   * Static entry point that wraps the constructor with the same arguments in the same order;
   * callers receive the result typed as a Factory.
   */
  public static Factory<ChatPresenterImpl> create(
      MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    return new ChatPresenterImpl_Factory(
        chatPresenterImplMembersInjector,
        contextProvider,
        rpcApiProvider,
        chatReactiveDatasetProvider,
        chatBlockReactiveDatasetProvider,
        briefcaseHelperProvider,
        appSettingsProvider,
        appColorsCursorProvider,
        userAttendeeProvider,
        profileReactiveDatasetProvider);
  }
}
