/*
 * Creates the profile actions. update and error put their single argument at payload index 0,
 * where the reducer reads it back.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.profile.Profile;
import com.yheriatovych.reductor.Action;

public final class UserProfile$ActionsCreator_AutoImpl implements UserProfile.ActionsCreator {
    public Action reload() {
        return Action.create(RELOAD);
    }

    public Action update(Profile args0) {
        return Action.create(UPDATE, args0);
    }

    public Action error(Throwable args0) {
        return Action.create(ERROR, args0);
    }
}
