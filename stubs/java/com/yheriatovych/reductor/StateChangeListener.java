// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: state listener.
package com.yheriatovych.reductor;

public interface StateChangeListener<S> {
    void onStateChanged(S state);
}
