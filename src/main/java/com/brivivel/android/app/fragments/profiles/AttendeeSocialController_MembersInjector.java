/*
 * Fills the five injected fields of AttendeeSocialController from their providers. injectMembers
 * calls each provider's get once per call, so every injected instance receives whatever each
 * provider returns at that moment. The static inject methods set one field each from a provider.
 * The constructor keeps the providers, and create is a shortcut for it.
 */
package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttendeeSocialController_MembersInjector
    implements MembersInjector<AttendeeSocialController> {
  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public AttendeeSocialController_MembersInjector(
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider goes unnoticed
    // until get is called on it.
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<AttendeeSocialController> create(
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    // The argument order matches the constructor, and that order decides which field each provider
    // fills.
    return new AttendeeSocialController_MembersInjector(
        profileDatasetProvider, hubSettingsDatasetProvider, flowUtilsProvider, rpcApiProvider, objectMapperProvider);
  }

  @Override
  public void injectMembers(AttendeeSocialController instance) {
    // A null target fails at once with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileDataset = profileDatasetProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.objectMapper = objectMapperProvider.get();
  }

  /**
   * Sets only the profile dataset, leaving the other fields as they are.
   */
  public static void injectProfileDataset(
      AttendeeSocialController instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectHubSettingsDataset(
      AttendeeSocialController instance, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  /**
   * Like the other single-field setters, this calls get on the provider once and stores the
   * result.
   */
  public static void injectFlowUtils(
      AttendeeSocialController instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectRpcApi(
      AttendeeSocialController instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectObjectMapper(
      AttendeeSocialController instance, Provider<ObjectMapper> objectMapperProvider) {
    instance.objectMapper = objectMapperProvider.get();
  }
}
