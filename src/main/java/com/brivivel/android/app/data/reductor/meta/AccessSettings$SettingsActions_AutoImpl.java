/*
 * Builds the access settings actions: each method wraps its type string into an Action, and
 * setAccessHash also adds the hash as the only value.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.Action;

public final class AccessSettings$SettingsActions_AutoImpl implements AccessSettings.SettingsActions {
    @Override
    public Action setAccessHash(String accessHash) {
        // These strings must match the SettingsActions constants that AccessSettingsReducerImpl
        // switches on.
        return Action.create("APP_SETTINGS_SET_ACCESS_HASH", accessHash);
    }

    @Override
    public Action accessDenied() {
        return Action.create("APP_SETTINGS_ACCESS_DENIED");
    }

    @Override
    public Action accessGranted() {
        return Action.create("APP_SETTINGS_ACCESS_GRANTED");
    }
}
