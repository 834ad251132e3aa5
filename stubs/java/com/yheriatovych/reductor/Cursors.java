// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: helpers over Cursor.
package com.yheriatovych.reductor;

import com.yheriatovych.reductor.function.Func1;

public final class Cursors {

    private Cursors() {
    }

    public static <State, Mapped> Cursor<Mapped> map(final Cursor<State> cursor, final Func1<State, Mapped> mapper) {
        return new Cursor<Mapped>() {
            @Override
            public Mapped getState() {
                return mapper.call(cursor.getState());
            }

            @Override
            public Cancelable subscribe(final StateChangeListener<Mapped> listener) {
                final Object[] last = {getState()};
                return cursor.subscribe(state -> {
                    Mapped mapped = mapper.call(state);
                    Object previous;
                    synchronized (last) {
                        previous = last[0];
                        if (previous == mapped || (previous != null && previous.equals(mapped))) {
                            return;
                        }
                        last[0] = mapped;
                    }
                    listener.onStateChanged(mapped);
                });
            }
        };
    }

    public static <State> Cancelable forEach(Cursor<State> cursor, StateChangeListener<State> listener) {
        listener.onStateChanged(cursor.getState());
        return cursor.subscribe(listener);
    }
}
