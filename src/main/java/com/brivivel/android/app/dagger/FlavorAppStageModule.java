/*
 * Provides the ContentDispatcher for the stage graph, always as a BuilderAppContentDispatcher.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.ui.navigation.BuilderAppContentDispatcher;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;

import dagger.Module;
import dagger.Provides;

@Module
public class FlavorAppStageModule {

    /**
     * The method has no scope annotation and builds a new object, so each request receives a fresh
     * dispatcher.
     */
    @Provides
    public ContentDispatcher provideContentDispatcher() {
        return new BuilderAppContentDispatcher();
    }
}
