// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: a handle to stop a subscription.
package com.yheriatovych.reductor;

public interface Cancelable {
    void cancel();
}
