/*
 * Reduces the set of user event ids. A null state is first replaced by initialState(); the action
 * type then selects rehydration from a Persister, adding one id, or clearing through the
 * Persister.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.github.andrewoma.dexx.collection.Set;
import com.yheriatovych.reductor.Action;

class UserEventsReducerImpl extends Events.UserEventsReducer {
    @Override
    public Set<String> reduce(Set<String> state, Action action) {
        if (state == null) {
            state = initialState();
        }
        switch (action.type) {
            case "META_ACTION_REHYDRATE":
                return rehydrate(state, (Persister) action.getValue(0));
            case "USER_EVENTS_ADD":
                return add(state, (String) action.getValue(0));
            case "META_ACTION_CLEAR":
                return removeAll(state, (Persister) action.getValue(0));
        }
        // Any other action type returns the same set instance unchanged.
        return state;
    }
}
