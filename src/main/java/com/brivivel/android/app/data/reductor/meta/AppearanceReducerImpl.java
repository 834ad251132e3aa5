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
        switch (action.a) {
            case "META_ACTION_REHYDRATE": {
                return rehydrate(state, (Persister) action.a(0));
            }
            case "SET_COLORS_AND_APPEARANCE": {
                return setColors(state, (AppearanceSettings.Colors) action.a(0), (Appearance) action.a(1));
            }
        }
        return state;
    }
}
