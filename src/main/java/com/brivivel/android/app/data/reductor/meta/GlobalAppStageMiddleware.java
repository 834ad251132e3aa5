/*
 * Middleware that, once a stage rehydrate has been reduced, restores that stage's configuration
 * from a stored snapshot when none is present. It wraps the next dispatcher and passes each item
 * on first. It then inspects a DISPATCH_TO_APPSTAGE that carries a REHYDRATE with a null stage id.
 * If that stage has no config, it sends a restoreConfig action, wrapped for the same event and
 * stage, down the same chain.
 */
package com.brivivel.android.app.data.reductor.meta;

import timber.log.Timber;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

public class GlobalAppStageMiddleware implements Middleware<GlobalAppState> {
    public static <T> GlobalAppStageMiddleware create() {
        return new GlobalAppStageMiddleware();
    }

    @Override
    public Dispatcher create(final Store<GlobalAppState> store, final Dispatcher dispatcher) {
        return new Dispatcher() {
            @Override
            public void dispatch(Object item) {
                // Forwarding first means the state read below already reflects the rehydrate.
                dispatcher.dispatch(item);

                if (item instanceof Action) {
                    Action action = (Action) item;
                    // application restoring snapshot from asset
                    if (GlobalAppActions.DISPATCH_TO_APPSTAGE.equals(action.type)) {
                        String eventId = action.getValue(0);
                        String stageId = action.getValue(1);
                        Action nestedAction = (Action) action.getValue(2);

                        // Only event-level rehydrates, with no stage id, trigger the restore.
                        if (stageId == null &&
                                GlobalAppActions.REHYDRATE.equals(nestedAction.type)) {

                            AppStageState stageState = store.getState()
                                    .getAppStageState(eventId, stageId);

                            // Skips when no stage state exists for the key, or when its config is
                            // already present, so the snapshot is loaded only while the config is
                            // missing.
                            if (stageState != null && stageState.configs().appConfig() == null) {
                                Persister persister = nestedAction.getValue(0);

                                long start = System.currentTimeMillis();
                                AppStageConfig snapshot = persister
                                        .load(StorageKeys.APP_STAGE_CONFIG_ORIGIN);

                                Timber.d("Hub snapshot restored from assets (time: %d ms)",
                                        System.currentTimeMillis() - start);

                                // Validation runs before the snapshot enters any action, so
                                // reducers only receive a config that has passed
                                // postParseValidate.
                                snapshot.postParseValidate();

                                Action configAction = com.yheriatovych.reductor.Actions.from(AppConfigs.ConfigActions.class)
                                        .restoreConfig(snapshot);

                                Action stageAction = com.yheriatovych.reductor.Actions
                                        .from(GlobalAppActions.class)
                                        .dispatchToAppStage(eventId, stageId, configAction);

                                // Sent to the next dispatcher rather than the store, so this
                                // middleware does not see it again. Its nested type is
                                // restoreConfig, not REHYDRATE, so it would not match the check
                                // anyway.
                                dispatcher.dispatch(stageAction);
                            }
                        }
                    }
                }
            }
        };
    }

}
