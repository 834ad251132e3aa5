/*
 * Turns each BriefcasesActions call into an Action tagged with the matching type constant, passing
 * the arguments as its values in declaration order so the reducer's getValue(0) and getValue(1)
 * line up with them. sync and syncFail carry no values.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.yheriatovych.reductor.Action;

import java.util.List;

public final class Briefcases$BriefcasesActions_AutoImpl implements Briefcases.BriefcasesActions {
    @Override
    public Action update(List<Briefcase> briefcases) {
        return Action.create(BRIEFCASES_UPDATED, briefcases);
    }

    @Override
    public Action add(Briefcase briefcase) {
        return Action.create(BRIEFCASES_ADD, briefcase);
    }

    @Override
    public Action addLocal(Briefcase briefcase) {
        return Action.create(BRIEFCASES_ADD_LOCAL, briefcase);
    }

    @Override
    public Action updateBriefcaseRevision(String briefcaseId, String rev) {
        // Value 0 is the briefcase id and value 1 the new revision, the order the reducer reads
        // them in.
        return Action.create(BRIEFCASES_UPDATE_REV, briefcaseId, rev);
    }

    @Override
    public Action sync() {
        return Action.create(BRIEFCASES_SYNC);
    }

    @Override
    public Action syncFail() {
        return Action.create(BRIEFCASES_SYNC_FAIL);
    }
}
