/*
 * Sets up the app-wide dependency graphs at startup, installs a Picasso instance whose downloads
 * report progress for each image URI, and caches one stage component per app and event pair.
 * onCreate must run first, because it sets systemModule and appComponent, and buildGraphs,
 * getPhotoComponent and getOrCreateAppStageComponent read them. Download progress goes from the
 * downloader callback into a BehaviorSubject for that URI, and getImageLoadingProgress hands that
 * subject out. Creating a stage component also sends that stage a rehydrate action and a combined
 * epic through the app dispatcher. resetGraphs empties the cache, so the next lookup builds a new
 * component and sends both again.
 */
package com.brivivel.android.app;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.analytics.keen.BaseKeenHelper;
import com.brivivel.android.app.analytics.stories.KeenAnalyticsBook;
import com.brivivel.android.app.dagger.AppModule;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.SystemModule;
import com.brivivel.android.app.dagger.components.AppComponent;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppComponent;
import com.brivivel.android.app.dagger.components.DaggerPhotoComponent;
import com.brivivel.android.app.dagger.components.DaggerSystemComponent;
import com.brivivel.android.app.dagger.components.PhotoComponent;
import com.brivivel.android.app.dagger.components.SystemComponent;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.gcm.GcmUtils;
import com.brivivel.android.app.utils.ProgressDownloader;
import com.brivivel.android.app.utils.StethoHelper;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Dispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * Abstract, so the manifest must name a concrete subclass such as BrivivelApplication.
 */
public abstract class BaseBrivivelApplication extends Application {

    private SystemModule systemModule;
    private AppComponent appComponent;
    /**
     * Keyed by Utils.extractAppEventKey, with a null event for the app-level stage. Only the
     * synchronized methods touch it.
     */
    private final Map<String, AppStageComponent> appStageComponents = new HashMap<>();
    /**
     * Gains one entry for each distinct URI that is downloaded or asked about, and entries are
     * kept after a download ends. Only the synchronized progressSubject touches it.
     */
    private final Map<Uri, BehaviorSubject<Integer>> imageLoadingProgress = new HashMap<>();

    /**
     * The cast works only when the manifest's application class extends this class; otherwise it
     * throws ClassCastException.
     */
    public static BaseBrivivelApplication getApp(Context context) {
        return (BaseBrivivelApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Plants a debug tree only when none is planted yet, so log lines are not printed twice
        // when a tree is already there.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        StethoHelper.initializeStetho(this);
        // Must be set before buildGraphs, which passes it to the system component.
        // getPhotoComponent also reads it and would get null before onCreate.
        systemModule = new SystemModule(this);
        // The app component is built on top of the system component, so Picasso, which needs the
        // system OkHttpClient, is installed only after this call.
        SystemComponent systemComponent = buildGraphs();
        installPicasso(systemComponent);
        BaseKeenHelper.initializeKeen(this, BaseKeenHelper.SCOPE_APP);
        Logbook.register(new KeenAnalyticsBook());
        GcmUtils.registerAnnouncementChannel(this);
        GcmUtils.registerChatChannel(this);
        GcmUtils.registerSocialChannel(this);
    }

    private SystemComponent buildGraphs() {
        SystemComponent systemComponent = DaggerSystemComponent.builder()
                .systemModule(systemModule)
                .build();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .systemComponent(systemComponent)
                .build();
        return systemComponent;
    }

    private void installPicasso(SystemComponent systemComponent) {
        // Each progress report for a URI is pushed into that URI's subject, so screens subscribed
        // through getImageLoadingProgress see the new percentage.
        ProgressDownloader downloader = new ProgressDownloader(new OkHttp3Downloader(systemComponent.getOkHttpClient()),
                (uri, progressInPercent) -> progressSubject(uri).onNext(progressInPercent));
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(downloader).build());
        } catch (IllegalStateException alreadySet) {
            Timber.w(alreadySet, "Picasso singleton was already set");
        }
    }

    /**
     * Synchronized because Picasso downloads on background threads while UI code can ask for the
     * same URI, and two threads must not create two subjects for one key.
     */
    private synchronized BehaviorSubject<Integer> progressSubject(Uri uri) {
        BehaviorSubject<Integer> subject = imageLoadingProgress.get(uri);
        if (subject == null) {
            // Starts at 0, so a new subscriber gets 0 before any download, and afterwards the
            // latest reported percentage.
            subject = BehaviorSubject.create(0);
            imageLoadingProgress.put(uri, subject);
        }
        return subject;
    }

    public Observable<Integer> getImageLoadingProgress(Uri uri) {
        return progressSubject(uri).asObservable();
    }

    public synchronized AppStageComponent getOrCreateAppStageComponent(String appId, String eventId) {
        // A missing event id, or one equal to appId or "s_" plus appId, means the app-level stage.
        // For example, appId "a1" with eventId "s_a1" gives null, while eventId "e7" stays "e7".
        String stageEventId = eventId == null || eventId.equals(appId) || eventId.equals("s_" + appId) ? null : eventId;
        String key = Utils.extractAppEventKey(appId, stageEventId);
        AppStageComponent component = appStageComponents.get(key);
        if (component == null) {
            // Only the first call for a key builds a component and dispatches to it. Later calls
            // return the cached one until resetGraphs clears the cache.
            component = appComponent.createAppStageComponent(new AppStageModule(stageEventId));
            appStageComponents.put(key, component);

            GlobalAppActions actions = Actions.from(GlobalAppActions.class);
            Dispatcher dispatcher = appComponent.dispatcher();
            // Wraps the rehydrate action, built from the new component's persister, so it goes
            // only to this stage's reducer.
            dispatcher.dispatch(actions.dispatchToAppStage(appId, stageEventId,
                    actions.rehydrate(component.getPersister())));
            // one epic per stage: the meta epic keeps only the latest one run for a stage
            Set<AppStageEpic> epics = component.appStageEpics();
            // Merges the output of every epic from the stage component into one stream; with an
            // empty set the stream completes without emitting.
            AppStageEpic stageEpic = (stageActions, state) -> Observable.from(epics)
                    .flatMap(epic -> epic.run(stageActions, state));
            dispatcher.dispatch(actions.runAppStageEpic(appId, stageEventId, stageEpic));
        }
        return component;
    }

    public PhotoComponent getPhotoComponent() {
        // Builds a new component on every call; nothing is cached.
        return DaggerPhotoComponent.builder().systemModule(systemModule).build();
    }

    public synchronized void resetGraphs() {
        // Only the stage cache is cleared; appComponent and the image progress subjects stay as
        // they are.
        appStageComponents.clear();
    }
}
