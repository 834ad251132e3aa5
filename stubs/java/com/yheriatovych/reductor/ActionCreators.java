// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: older entry point for
// action-creator implementations, same as Actions.from.
package com.yheriatovych.reductor;

public final class ActionCreators {

    private ActionCreators() {
    }

    public static <T> T create(Class<T> actionCreator) {
        return Actions.from(actionCreator);
    }
}
