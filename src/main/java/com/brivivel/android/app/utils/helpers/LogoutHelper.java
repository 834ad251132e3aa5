/*
 * Wipes the signed-in user's stored data on logout. The constructor fills the injected fields from
 * the given AppStageComponent. clearAppState then dispatches a clear action for each of the user's
 * events, clears the stored preference files, clears the top-level persister and finally has the
 * application reset its graphs.
 */
package com.brivivel.android.app.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Inject;

public class LogoutHelper {

    @Inject
    @AppId
    String appId;

    @Inject
    @ForApplication
    Dispatcher dispatcher;

    @Inject
    @ForApplication
    Persister persister;

    @Inject
    EventsProvider eventsProvider;

    @Inject
    Context context;

    @Inject
    @ForApplication
    SharedPreferences appPrefs;

    private final BaseBrivivelApplication application;
    /**
     * Built before injection; creating the action objects needs none of the injected fields.
     */
    private final GlobalAppActions appActions;

    /**
     * Uses the activity's own stage component, so the injected fields come from that stage.
     */
    public static LogoutHelper create(BaseAppActivity activity) {
        return new LogoutHelper(
                BrivivelApplication.getApp(activity),
                activity.getAppStageComponent()
        );
    }

    public static LogoutHelper create(BaseBrivivelApplication app, AppStageComponent appStage) {
        return new LogoutHelper(app, appStage);
    }

    private LogoutHelper(BaseBrivivelApplication application, AppStageComponent appStageComponent) {
        this.application = application;
        this.appActions = Actions.from(GlobalAppActions.class);
        // Field injection happens here, so every @Inject field is set before either create method
        // returns.
        appStageComponent.inject(this);
    }

    public void clearAppState() {
        Iterable<String> userEvents = eventsProvider.getUserEvents();
        for (String eventId : userEvents) {
            // Each event's stage component is looked up by app id and event id to get the
            // persister its clear action targets.
            Persister eventPersister = application.getOrCreateAppStageComponent(appId, eventId).getPersister();
            Action action = appActions.clear(eventPersister);
            // The clear action is wrapped together with appId and eventId before going to the
            // top-level dispatcher.
            dispatcher.dispatch(appActions.dispatchToAppStage(appId, eventId, action));
        }
        clearPrefsData();
        dispatcher.dispatch(appActions.clear(persister));
        // Runs last, after every use of the injected objects taken from the current graphs.
        application.resetGraphs();
    }

    @Deprecated
    private void clearPrefsData() {
        // The device id and appearance cache are read and written back under the same keys before
        // the preference files are cleared.
        String deviceId = persister.load(StorageKeys.DEVICE_ID);
        AppearanceSettings.Cache appearanceCache = persister.load(StorageKeys.APP_APPEARANCE);

        persister.save(StorageKeys.DEVICE_ID, deviceId);
        persister.save(StorageKeys.APP_APPEARANCE, appearanceCache);

        for (String eventId : eventsProvider.getUserEvents()) {
            clearEventData(eventId);
        }
        // With a null event id String.format writes the text null, so for app id a this clears
        // storate_a_null, next to storate_a_e1 cleared above for event e1.
        clearEventData(null);
        appPrefs.edit().clear().apply();
    }

    @Deprecated
    private void clearEventData(String eventId) {
        String eventStorageName = String.format("storate_%s_%s", appId, eventId);
        application.getSharedPreferences(eventStorageName, Context.MODE_PRIVATE)
                .edit().clear().apply();
    }
}
