/*
 * Declares the leaderboard action types and their creators: reload carries no value, loaded
 * carries the attendee list and loadingFailed the throwable, and the reducer reads each payload as
 * value 0.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;

import java.util.List;

@ActionCreator
public interface LeaderboardActions {

    String LEADERBOARD_LOADED = "LEADERBOARD_LOADED";
    String LEADERBOARD_LOADING_FAILED = "LEADERBOARD_LOADING_FAILED";
    String LEADERBOARD_RELOAD = "LEADERBOARD_RELOAD";

    @ActionCreator.Action(LEADERBOARD_RELOAD)
    Action reload();

    @ActionCreator.Action(LEADERBOARD_LOADED)
    Action loaded(List<LeaderboardAttendee> attendees);

    @ActionCreator.Action(LEADERBOARD_LOADING_FAILED)
    Action loadingFailed(Throwable throwable);
}
