/*
 * Fills the four injected fields of a SessionPollsFragment from Dagger Providers. Each
 * injectMembers call asks every provider for a value, so whether fragments share an instance
 * depends on how each provider is scoped. The static helpers set a single field from a given
 * provider without needing an injector instance.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionPollsFragment_MembersInjector implements MembersInjector<SessionPollsFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  private final Provider<TimelinePollsReactiveDataset> mPollsReactiveDatasetProvider;

  public SessionPollsFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      Provider<TimelinePollsReactiveDataset> mPollsReactiveDatasetProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later, at the first get().
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;  
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;  
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;  
    assert mPollsReactiveDatasetProvider != null;
    this.mPollsReactiveDatasetProvider = mPollsReactiveDatasetProvider;
  }

  public static MembersInjector<SessionPollsFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      Provider<TimelinePollsReactiveDataset> mPollsReactiveDatasetProvider) {  
      return new SessionPollsFragment_MembersInjector(
          rpcApiProvider, 
          mKeenHelperProvider, 
          mHubSettingsReactiveDatasetProvider, 
          mPollsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(SessionPollsFragment instance) {  
    // Unlike the asserts, this check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each field receives one get() from its provider, in declaration order; any earlier values
    // are overwritten.
    instance.rpcApi = rpcApiProvider.get();    instance.keenHelper = mKeenHelperProvider.get();    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();    instance.pollsDataset = mPollsReactiveDatasetProvider.get();  }

  /**
   * Each static setter calls its provider once and overwrites only its own field.
   */
  public static void injectRpcApi(SessionPollsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMKeenHelper(SessionPollsFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(SessionPollsFragment instance, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  public static void injectMPollsReactiveDataset(SessionPollsFragment instance, Provider<TimelinePollsReactiveDataset> mPollsReactiveDatasetProvider) {
    instance.pollsDataset = mPollsReactiveDatasetProvider.get();
  }
}
