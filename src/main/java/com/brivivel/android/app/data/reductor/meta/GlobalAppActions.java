package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.a.a_2;

@a_2
public interface GlobalAppActions {
    String
          RUN_APP_STAGE_EPIC = "META_ACTION_RUN_APP_STAGE_EPICS",
          DISPATCH_TO_APPSTAGE = "META_ACTION_DISPATCH_TO_APPSTAGE",
          REHYDRATE = "META_ACTION_REHYDRATE",
          CLEAR = "META_ACTION_CLEAR";

    @a_2.a_3(a = RUN_APP_STAGE_EPIC)
    public Action runAppStageEpic(String eventId, String stageId, AppStageEpic appStageEpic);

    @a_2.a_3(a = DISPATCH_TO_APPSTAGE)
    Action dispatchToAppStage(String eventId, String stageId, Action nestedAction);

    @a_2.a_3(a = REHYDRATE)
    public Action rehydrate(Persister persister);

    @a_2.a_3(a = CLEAR)
    public Action clear(Persister persister);
}
