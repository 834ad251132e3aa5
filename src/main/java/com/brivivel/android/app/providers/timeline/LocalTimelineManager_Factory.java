/*
 * Factory that builds a new LocalTimelineManager on each get call, taking every dependency from
 * its provider at that moment rather than when the factory is made. The providers are stored once,
 * and create is a static shortcut for the constructor. The argument order in get must match the
 * manager's constructor, so a reorder on one side has to be made on the other too.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.Context;

import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.images.ImageStreamerFactory;
import com.brivivel.android.app.utils.images.ImageUploader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalTimelineManager_Factory  implements Factory<LocalTimelineManager>{

    private final Provider<UserAttendeeProvider> userAttendeeProvider;
    private final Provider<RpcApi> rpcApiProvider;
    private final Provider<TimelineReactiveDataset> timelineDatasetProvider;
    private final Provider<ImageUploader> imageUploaderProvider;
    private final Provider<ImageStreamerFactory> imageStreamerFactoryProvider;
    private final Provider<Context> ctxProvider;

    /**
     * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise
     * a null is stored and fails later, inside get.
     */
    public LocalTimelineManager_Factory(Provider<UserAttendeeProvider> userAttendeeProvider, Provider<RpcApi> rpcApiProvider, Provider<TimelineReactiveDataset> timelineDatasetProvider, Provider<ImageUploader> imageUploaderProvider, Provider<ImageStreamerFactory> imageStreamerFactoryProvider, Provider<Context> ctxProvider) {
        assert userAttendeeProvider != null;
        this.userAttendeeProvider = userAttendeeProvider;

        assert  rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;

        assert timelineDatasetProvider != null;
        this.timelineDatasetProvider = timelineDatasetProvider;

        assert imageUploaderProvider != null;
        this.imageUploaderProvider = imageUploaderProvider;

        assert imageStreamerFactoryProvider != null;
        this.imageStreamerFactoryProvider = imageStreamerFactoryProvider;

        assert ctxProvider != null;
        this.ctxProvider = ctxProvider;
    }

    @Override
    public LocalTimelineManager get() {
        return new LocalTimelineManager(
                userAttendeeProvider.get(),
                rpcApiProvider.get(),
                timelineDatasetProvider.get(),
                imageUploaderProvider.get(),
                imageStreamerFactoryProvider.get(),
                ctxProvider.get()
        );
    }

    /**
     * Same as calling the constructor, but the result is typed as the Factory interface.
     */
    public static Factory<LocalTimelineManager> create(Provider<UserAttendeeProvider> userAttendeeProvider,
                                                       Provider<RpcApi> rpcApiProvider,
                                                       Provider<TimelineReactiveDataset> timelineDatasetProvider,
                                                       Provider<ImageUploader> imageUploaderProvider,
                                                       Provider<ImageStreamerFactory> imageStreamerFactoryProvider,
                                                       Provider<Context> ctxProvider) {
        return new LocalTimelineManager_Factory(userAttendeeProvider, rpcApiProvider, timelineDatasetProvider, imageUploaderProvider, imageStreamerFactoryProvider, ctxProvider);
    }
}
