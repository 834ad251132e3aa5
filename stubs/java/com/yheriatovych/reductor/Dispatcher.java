// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: receives actions.
package com.yheriatovych.reductor;

public interface Dispatcher {
    void dispatch(Object action);
}
