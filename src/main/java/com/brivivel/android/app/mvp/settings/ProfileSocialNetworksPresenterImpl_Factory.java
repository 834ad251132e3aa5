/*
 * A Dagger Factory for ProfileSocialNetworksPresenterImpl. It stores a Provider for each
 * constructor argument plus a MembersInjector. Each get() reads every provider, constructs a new
 * presenter and runs member injection on it.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileSocialNetworksPresenterImpl_Factory implements Factory<ProfileSocialNetworksPresenterImpl> {
  /**
   * Applies member injection to each presenter that get() creates.
   */
  private final MembersInjector<ProfileSocialNetworksPresenterImpl> profileSocialNetworksPresenterImplMembersInjector;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  /**
   * The asserts check for nulls only when the JVM runs with assertions enabled.
   */
  public ProfileSocialNetworksPresenterImpl_Factory(
      MembersInjector<ProfileSocialNetworksPresenterImpl> profileSocialNetworksPresenterImplMembersInjector, 
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, 
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<RpcApi> rpcApiProvider) {  
    assert profileSocialNetworksPresenterImplMembersInjector != null;
    this.profileSocialNetworksPresenterImplMembersInjector = profileSocialNetworksPresenterImplMembersInjector;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public ProfileSocialNetworksPresenterImpl get() {  
    // The arguments follow the constructor order (dataset, cursor, mapper, rpcApi). Any
    // constructor change must be matched here.
    return MembersInjectors.injectMembers(profileSocialNetworksPresenterImplMembersInjector, new ProfileSocialNetworksPresenterImpl(profileReactiveDatasetProvider.get(), appSettingsCursorProvider.get(), mapperProvider.get(), rpcApiProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<ProfileSocialNetworksPresenterImpl> create(
      MembersInjector<ProfileSocialNetworksPresenterImpl> profileSocialNetworksPresenterImplMembersInjector, 
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, 
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<RpcApi> rpcApiProvider) {  
    return new ProfileSocialNetworksPresenterImpl_Factory(profileSocialNetworksPresenterImplMembersInjector, profileReactiveDatasetProvider, appSettingsCursorProvider, mapperProvider, rpcApiProvider);
  }
}
