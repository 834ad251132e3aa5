// Stand-in for the Reductor library's RxJava 1 module (com.yheriatovych:reductor-observable), not served here:
// turns the stream of dispatched actions into a stream of objects to dispatch.
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Store;

import rx.Observable;

public interface Epic<T> {
    Observable<Object> run(Observable<Action> actions, Store<T> store);
}
