// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: wraps the next dispatcher.
package com.yheriatovych.reductor;

public interface Middleware<State> {
    Dispatcher create(Store<State> store, Dispatcher nextDispatcher);
}
