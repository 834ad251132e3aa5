package com.brivivel.android.app.model.profile;

/**
 * Result of device.createOrAcceptProfile and device.loginIntoProfile.
 */
public class LoginResponse {

    public enum Action {
        register,
        login
    }

    /** whether a new profile was registered or an existing one logged into */
    public Action action;

    public boolean isVerified;

    public Profile profile;

    /** the new session id */
    public String session;
}
