/*
 * Contract for an epic: it reads the dispatched actions and a cursor on the current state, and
 * emits further actions.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;

public interface AppStageEpic {
    Observable<Object> run(Observable<Action> actions, Cursor<AppStageState> state);
}
