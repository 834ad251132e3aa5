/*
 * Declares the action types and creator signatures for app-wide actions that target a hub stage,
 * run a stage epic, or rehydrate and clear persisted state.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;

@ActionCreator
public interface GlobalAppActions {
    /**
     * These type strings also serve as case labels in reducers such as StateReducerImpl, so they
     * must not collide with other action types in the store.
     */
    String
          RUN_APP_STAGE_EPIC = "META_ACTION_RUN_APP_STAGE_EPICS",
          DISPATCH_TO_APPSTAGE = "META_ACTION_DISPATCH_TO_APPSTAGE",
          REHYDRATE = "META_ACTION_REHYDRATE",
          CLEAR = "META_ACTION_CLEAR";

    @ActionCreator.Action(RUN_APP_STAGE_EPIC)
    public Action runAppStageEpic(String eventId, String stageId, AppStageEpic appStageEpic);

    @ActionCreator.Action(DISPATCH_TO_APPSTAGE)
    Action dispatchToAppStage(String eventId, String stageId, Action nestedAction);

    @ActionCreator.Action(REHYDRATE)
    public Action rehydrate(Persister persister);

    @ActionCreator.Action(CLEAR)
    public Action clear(Persister persister);
}
