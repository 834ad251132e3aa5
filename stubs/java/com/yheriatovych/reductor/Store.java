// Stand-in for the Reductor library (com.yheriatovych:reductor), not served here: holds the state, runs every
// dispatched Action through the middlewares and the reducer, and tells the subscribed listeners of each new state.
package com.yheriatovych.reductor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store<State> implements Dispatcher, Cursor<State> {
    public static final String INIT_ACTION = "@@reductor/INIT";

    private final Reducer<State> reducer;
    private final Dispatcher dispatcher;
    private final List<StateChangeListener<State>> listeners = new CopyOnWriteArrayList<>();
    private volatile State state;

    private Store(Reducer<State> reducer, State initialState, Middleware<State>[] middlewares) {
        this.reducer = reducer;
        this.state = initialState;
        Dispatcher next = this::dispatchToReducer;
        for (int i = middlewares.length - 1; i >= 0; i--) {
            next = middlewares[i].create(this, next);
        }
        this.dispatcher = next;
    }

    @SafeVarargs
    public static <S> Store<S> create(Reducer<S> reducer, S initialState, Middleware<S>... middlewares) {
        return new Store<>(reducer, initialState, middlewares);
    }

    @SafeVarargs
    public static <S> Store<S> create(Reducer<S> reducer, Middleware<S>... middlewares) {
        S initialState = reducer.reduce(null, Action.create(INIT_ACTION));
        return new Store<>(reducer, initialState, middlewares);
    }

    private void dispatchToReducer(Object object) {
        if (!(object instanceof Action)) {
            return;
        }
        Action action = (Action) object;
        State newState;
        synchronized (this) {
            State oldState = state;
            newState = reducer.reduce(oldState, action);
            if (newState == oldState) {
                return;
            }
            state = newState;
        }
        for (StateChangeListener<State> listener : listeners) {
            listener.onStateChanged(newState);
        }
    }

    @Override
    public void dispatch(Object action) {
        dispatcher.dispatch(action);
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public Cancelable subscribe(StateChangeListener<State> listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }
}
