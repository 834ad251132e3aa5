/*
 * Builds the USER_EVENTS_ADD action for the user-events action creator, with the given stream id
 * as its only value.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;

public final class Events$UserEventsActions_AutoImpl implements Events.UserEventsActions {
    @Override public Action add(String ingressStreamId) {
        return Action.create("USER_EVENTS_ADD", ingressStreamId);
    }
}
