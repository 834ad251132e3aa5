/*
 * Builds MentionAttendeesPresenterImpl instances for the dependency graph. get reads the settings
 * dataset and RPC API providers, constructs the presenter, then applies the members injector to it
 * and returns it. create is a static shortcut for the constructor.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MentionAttendeesPresenterImpl_Factory implements Factory<MentionAttendeesPresenterImpl> {
  private final MembersInjector<MentionAttendeesPresenterImpl> mentionAttendeesPresenterImplMembersInjector;
  private final Provider<HubSettingsReactiveDataset> settingsDatasetProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public MentionAttendeesPresenterImpl_Factory(
      MembersInjector<MentionAttendeesPresenterImpl> mentionAttendeesPresenterImplMembersInjector,
      Provider<HubSettingsReactiveDataset> settingsDatasetProvider,
      Provider<RpcApi> rpcApiProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // later inside get.
    assert mentionAttendeesPresenterImplMembersInjector != null;
    this.mentionAttendeesPresenterImplMembersInjector = mentionAttendeesPresenterImplMembersInjector;
    assert settingsDatasetProvider != null;
    this.settingsDatasetProvider = settingsDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public MentionAttendeesPresenterImpl get() {
    // Arguments follow the presenter constructor's order: settings dataset first, then RPC API.
    // Each call builds a new presenter, so every caller gets its own SerialSubscription state.
    return MembersInjectors.injectMembers(
        mentionAttendeesPresenterImplMembersInjector,
        new MentionAttendeesPresenterImpl(settingsDatasetProvider.get(), rpcApiProvider.get()));
  }

  public static Factory<MentionAttendeesPresenterImpl> create(
      MembersInjector<MentionAttendeesPresenterImpl> mentionAttendeesPresenterImplMembersInjector,
      Provider<HubSettingsReactiveDataset> settingsDatasetProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new MentionAttendeesPresenterImpl_Factory(
        mentionAttendeesPresenterImplMembersInjector, settingsDatasetProvider, rpcApiProvider);
  }
}
