package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.yheriatovych.reductor.Action;

import java.util.List;

public final class Briefcases$BriefcasesActions_AutoImpl implements Briefcases.BriefcasesActions {
    @Override
    public Action update(List<Briefcase> briefcases) {
        return Action.a(BRIEFCASES_UPDATED, briefcases);
    }

    @Override
    public Action add(Briefcase briefcase) {
        return Action.a(BRIEFCASES_ADD, briefcase);
    }

    @Override
    public Action addLocal(Briefcase briefcase) {
        return Action.a(BRIEFCASES_ADD_LOCAL, briefcase);
    }

    @Override
    public Action updateBriefcaseRevision(String briefcaseId, String rev) {
        return Action.a(BRIEFCASES_UPDATE_REV, briefcaseId, rev);
    }

    @Override
    public Action sync() {
        return Action.a(BRIEFCASES_SYNC);
    }

    @Override
    public Action syncFail() {
        return Action.a(BRIEFCASES_SYNC_FAIL);
    }
}
