/*
 * Fills five dependency fields of a TimeLineAdapter from Dagger providers. create wraps the
 * providers in an injector. injectMembers then asks each provider for a value and assigns it to
 * the matching field, so an adapter must be injected before any code reads those fields.
 * TimeLineAdapter's constructor triggers this through its component's inject call.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeLineAdapter_MembersInjector
        implements MembersInjector<TimeLineAdapter> {
    /**
     * One provider for each injected field, kept for the injector's lifetime, so every
     * injectMembers call asks them again.
     */
    private final Provider<FlowUtils> mFlowUtilsProvider;
    private final Provider<RpcApi> rpcApiProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;
    private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
    private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;

    public TimeLineAdapter_MembersInjector(Provider<FlowUtils> mFlowUtilsProvider,
                                            Provider<RpcApi> rpcApiProvider,
                                              Provider<AppSettingsProvider> appSettingsProvider,
                                              Provider<AppMetadataHelper> mAppMetadataHelperProvider,
                                              Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {  
        // These asserts check only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, at its get call.
        assert mFlowUtilsProvider != null;
        this.mFlowUtilsProvider = mFlowUtilsProvider;
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert mAppMetadataHelperProvider != null;
        this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
        assert mLocalTimelineManagerProvider != null;
        this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor, returning the injector as a
     * MembersInjector.
     */
    public static MembersInjector<TimeLineAdapter> create(
            Provider<FlowUtils> mFlowUtilsProvider,
            Provider<RpcApi> rpcApiProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<AppMetadataHelper> mAppMetadataHelperProvider,
            Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
        return new TimeLineAdapter_MembersInjector(
                mFlowUtilsProvider,
                rpcApiProvider,
                appSettingsProvider,
                mAppMetadataHelperProvider,
                mLocalTimelineManagerProvider);
    }

  @Override
  public void injectMembers(TimeLineAdapter instance) {
    // A null adapter is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // Each get runs at injection time, so the provider's scoping decides whether adapters
        // share one instance or each get their own.
        instance.mFlowUtils = mFlowUtilsProvider.get();
        instance.rpcApi = rpcApiProvider.get();
        instance.appSettingsProvider = appSettingsProvider.get();
        instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
        instance.mLocalTimelineManager = mLocalTimelineManagerProvider.get();
    }
}
