/*
 * Tells Dagger which implementation to inject for each of three event-list presenter interfaces.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.mvp.events.EventsSearchPresenterImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BuilderAppPresentersModule {

    @Binds
    public abstract EventsPresenter eventsPresenter(EventsPresenterImpl impl);

    @Binds
    public abstract EventsLocalListPresenter localEventsPresenter(EventsLocalListPresenterImpl impl);

    @Binds
    public abstract EventsSearchPresenter eventsSearchPresenter(EventsSearchPresenterImpl impl);

}
