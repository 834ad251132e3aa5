/*
 * Sends each action to the matching Leaderboard.LeaderboardReducer step by its type string,
 * casting value 0 to the payload type that step takes.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Action;

import java.util.List;

class LeaderboardReducerImpl extends Leaderboard.LeaderboardReducer {
    @Override
    public Leaderboard.State reduce(Leaderboard.State state, Action action) {
        // A null state, as on the first reduce, is replaced by the initial state.
        if (state == null) {
            state = initial();
        }
        switch (action.type) {
            case "LEADERBOARD_RELOAD":
                return reload(state);
            case "LEADERBOARD_LOADED":
                return loaded(state, (List<LeaderboardAttendee>)action.getValue(0));
            case "LEADERBOARD_LOADING_FAILED":
                return loadingFailed(state, (Throwable)action.getValue(0));
        }
        // Any other action type returns the state unchanged.
        return state;
    }
}
