/*
 * Carries a login result: the register-or-login action, a verification flag, the profile and the
 * session string.
 */
package com.brivivel.android.app.model.profile;

public class LoginResponse {

    public enum Action {
        register,
        login
    }

    public Action action;

    public boolean isVerified;

    public Profile profile;

    public String session;
}
