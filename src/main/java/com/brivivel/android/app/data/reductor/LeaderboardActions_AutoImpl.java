/*
 * Creates each leaderboard action with the type string that LeaderboardReducerImpl switches on,
 * with the argument as its only value, matching the casts the reducer applies.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Action;

import java.util.List;

public final class LeaderboardActions_AutoImpl implements LeaderboardActions {
    @Override public Action reload() {
        return Action.create("LEADERBOARD_RELOAD");
    }
    @Override public Action loaded(List<LeaderboardAttendee> attendees) {
        return Action.create("LEADERBOARD_LOADED", attendees);
    }
    @Override public Action loadingFailed(Throwable throwable) {
        return Action.create("LEADERBOARD_LOADING_FAILED", throwable);
    }
}
