/*
 * Builds the three user-attendee actions, each with a type string equal to the matching
 * ActionsCreator constant and with the method argument, if any, as its single value.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.yheriatovych.reductor.Action;

public final class UserAttendee$ActionsCreator_AutoImpl implements UserAttendee.ActionsCreator {

    @Override
    public Action reload() {
        // Must match ActionsCreator.RELOAD, or the reducer and the epics will not recognise the
        // action.
        return Action.create("USER_ATTENDEE_RELOAD");
    }

    @Override
    public Action update(Attendee attendee) {
        return Action.create("USER_ATTENDEE_UPDATE", attendee);
    }

    @Override
    public Action error(Throwable throwable) {
        return Action.create("USER_ATTENDEE_ERROR", throwable);
    }
}
