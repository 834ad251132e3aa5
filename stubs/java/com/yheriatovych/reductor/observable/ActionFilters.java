// Stand-in for the Reductor library's RxJava 1 module (com.yheriatovych:reductor-observable), not served here:
// filters for action streams.
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;

import rx.functions.Func1;

public final class ActionFilters {

    private ActionFilters() {
    }

    public static Func1<Action, Boolean> ofType(final String type) {
        return action -> type.equals(action.type);
    }
}
