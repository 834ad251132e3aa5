/*
 * Exposes the AppScope dispatcher qualified with @ForApplication and opens AppStageScope
 * components, each built from the AppStageModule passed in.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.yheriatovych.reductor.Dispatcher;

@AppScope
public interface AppComponent {

    AppStageComponent createAppStageComponent(AppStageModule rootModule);

    @ForApplication
    Dispatcher dispatcher();
}
