/*
 * Reduces appearance settings. A null state is first seeded from initial(); the action type then
 * selects rehydration from a Persister or setting colors together with an Appearance.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

class AppearanceReducerImpl extends AppearanceSettings.AppearanceReducer {
    @Override
    public AppearanceSettings.State reduce(AppearanceSettings.State state, Action action) {
        if (state == null) {
            state = initial();
        }
        switch (action.type) {
            case "META_ACTION_REHYDRATE": {
                return rehydrate(state, (Persister) action.getValue(0));
            }
            case "SET_COLORS_AND_APPEARANCE": {
                // Colors are the first value and the Appearance the second; any other order fails
                // the casts.
                return setColors(state, (AppearanceSettings.Colors) action.getValue(0), (Appearance) action.getValue(1));
            }
        }
        // Other action types return the same state.
        return state;
    }
}
