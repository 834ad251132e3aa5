/*
 * Dagger factory that builds a CredentialsModificationPresenterImpl from three injected providers
 * and then runs the members injector on the new instance.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() call builds a new presenter; this class does no caching of its own.
 */
public final class CredentialsModificationPresenterImpl_Factory implements Factory<CredentialsModificationPresenterImpl> {
  /**
   * Applied after construction, so any field or method injection on the presenter happens once the
   * constructor has run.
   */
  private final MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<RpcApi> rpcApiProvider;

  public CredentialsModificationPresenterImpl_Factory(MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<RpcApi> rpcApiProvider) {  
    // These null checks run only when JVM assertions are enabled; otherwise a null argument is
    // stored and fails later in get().
    assert credentialsModificationPresenterImplMembersInjector != null;
    this.credentialsModificationPresenterImplMembersInjector = credentialsModificationPresenterImplMembersInjector;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public CredentialsModificationPresenterImpl get() {  
    // Each provider is queried once per call, in constructor order, and the result goes through
    // injectMembers before it is returned.
    return MembersInjectors.injectMembers(credentialsModificationPresenterImplMembersInjector, new CredentialsModificationPresenterImpl(appColorsCursorProvider.get(), profileReactiveDatasetProvider.get(), rpcApiProvider.get()));
  }

  /**
   * Static entry point that the component code calls; it only forwards to the constructor.
   */
  public static Factory<CredentialsModificationPresenterImpl> create(MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<RpcApi> rpcApiProvider) {  
    return new CredentialsModificationPresenterImpl_Factory(credentialsModificationPresenterImplMembersInjector, appColorsCursorProvider, profileReactiveDatasetProvider, rpcApiProvider);
  }
}
