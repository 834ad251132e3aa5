/*
 * Builds each GlobalAppActions action with Action.create, putting the arguments into the payload
 * in parameter order. Readers fetch them by index: eventId at 0, stageId at 1, the nested action
 * or epic at 2, and the persister at 0.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

public final class GlobalAppActions_AutoImpl implements GlobalAppActions {
    public Action dispatchToAppStage(String eventId, String stageId, Action args1) {
        return Action.create(DISPATCH_TO_APPSTAGE, eventId, stageId, args1);
    }

    public Action runAppStageEpic(String eventId, String stageId, AppStageEpic epic) {
        return Action.create(RUN_APP_STAGE_EPIC, eventId, stageId, epic);
    }

    public Action rehydrate(Persister persister) {
        return Action.create(REHYDRATE, persister);
    }

    public Action clear(Persister persister) {
        return Action.create(CLEAR, persister);
    }
}
