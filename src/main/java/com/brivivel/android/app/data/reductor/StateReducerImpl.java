/*
 * Routes each action to the matching StateReducer method by its type string and returns the State
 * that method builds. The user-attendee constants and the two meta action types each get a branch;
 * any other type returns the state as it came in.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.yheriatovych.reductor.Action;

class StateReducerImpl extends UserAttendee.StateReducer {

  @Override
  public UserAttendee.State reduce(UserAttendee.State state, Action action) {

    // A null state is replaced by initial(), so every branch below works on a non-null State.
    if (state == null) {
      state = initial();
    }

    switch (action.type) {
      case UserAttendee.ActionsCreator.RELOAD:
        return reload(state);
      case UserAttendee.ActionsCreator.UPDATE:
        // getValue(0) is the first argument given to the action creator: the attendee for UPDATE,
        // the throwable for ERROR.
        return update(state, action.<Attendee>getValue(0));
      case UserAttendee.ActionsCreator.ERROR:
        return error(state, action.getValue(0));
      // Both meta actions are expected to carry a Persister as their first value, which becomes
      // the second parameter of rehydrate and clear.
      case "META_ACTION_REHYDRATE":
        return rehydrate(state, action.getValue(0));
      case "META_ACTION_CLEAR":
        return clear(state, action.getValue(0));
      default:
        return state;
    }
  }
}
