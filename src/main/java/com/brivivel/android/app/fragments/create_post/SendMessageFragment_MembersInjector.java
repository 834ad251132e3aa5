/*
 * Fills the seven dependency fields of a SendMessageFragment from Dagger providers. The
 * constructor, or the static create factory that wraps it, stores one provider per field.
 * injectMembers later pulls a value from each provider and writes it straight into the fragment's
 * fields, so those fields must be visible to this package and the fragment must be injected before
 * it uses any of them. The static inject methods each set one field from a provider the caller
 * passes in, separate from the stored ones.
 */
package com.brivivel.android.app.fragments.create_post;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.FlowUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until injectMembers runs.
 */
public final class SendMessageFragment_MembersInjector implements MembersInjector<SendMessageFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<LocalTimelineManager> timelineManagerProvider;

  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  public SendMessageFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> timelineManagerProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and first fails with a NullPointerException on its get call in injectMembers.
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;  
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;  
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;  
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;  
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;  
    assert timelineManagerProvider != null;
    this.timelineManagerProvider = timelineManagerProvider;  
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor; the result is
   * typed as a MembersInjector so callers need only injectMembers.
   */
  public static MembersInjector<SendMessageFragment> create(
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> timelineManagerProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {  
      return new SendMessageFragment_MembersInjector(
          colorsCursorProvider,
          profileDatasetProvider,
          rpcApiProvider,
          objectMapperProvider,
          flowUtilsProvider,
          timelineManagerProvider,
          hubSettingsDatasetProvider);
  }

  @Override
  public void injectMembers(SendMessageFragment instance) {
    // Rejects a null fragment up front with a descriptive message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls get anew, so whether two fragments share an instance depends on how
    // each provider is scoped. Fields are set one at a time in declaration order, and an exception
    // from any provider leaves the later fields unset.
    instance.colorsCursor = colorsCursorProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.objectMapper = objectMapperProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.timelineManager = timelineManagerProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  /**
   * Sets only rpcApi, from the provider passed in rather than the one stored in this injector; a
   * null instance fails with a NullPointerException on the write.
   */
  public static void injectRpcApi(SendMessageFragment instance, Provider<RpcApi> mRpcApiProvider) {
    instance.rpcApi = mRpcApiProvider.get();
  }

  /**
   * Same single-field pattern as injectRpcApi, for objectMapper.
   */
  public static void injectMObjectMapper(SendMessageFragment instance,
      Provider<ObjectMapper> objectMapperProvider) {
    instance.objectMapper = objectMapperProvider.get();
  }

  /**
   * Same single-field pattern, for flowUtils.
   */
  public static void injectMFlowUtils(SendMessageFragment instance,
      Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  /**
   * Same single-field pattern, for timelineManager.
   */
  public static void injectMLocalTimelineManager(SendMessageFragment instance,
      Provider<LocalTimelineManager> mTimelineManagerProvider) {
    instance.timelineManager = mTimelineManagerProvider.get();
  }

  /**
   * Same single-field pattern, for hubSettingsDataset.
   */
  public static void injectMSettingsReactiveDataset(SendMessageFragment instance,
      Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mSettingsReactiveDatasetProvider.get();
  }
}
