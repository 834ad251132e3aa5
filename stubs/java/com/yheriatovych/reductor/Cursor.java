// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: a readable, observable state.
package com.yheriatovych.reductor;

public interface Cursor<State> {
    State getState();

    Cancelable subscribe(StateChangeListener<State> listener);
}
