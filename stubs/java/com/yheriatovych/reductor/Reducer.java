// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: pure state transition.
package com.yheriatovych.reductor;

public interface Reducer<State> {
    State reduce(State state, Action action);
}
