/*
 * Value object that prefills a sign-up screen. The shorter create overloads chain into the
 * four-argument one and fill the missing values with null or false.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SignUpParams implements ContentParams {

    public abstract String email();
    public abstract boolean verified();
    public abstract String firstName();
    public abstract String lastName();

    public static SignUpParams create(String email, boolean verified, String firstName, String lastName) {
        return new AutoValue_SignUpParams(email, verified, firstName, lastName);
    }

    public static SignUpParams create(String email, boolean verified) {
        return SignUpParams.create(email, verified, null, null);
    }

    public static SignUpParams create(String email) {
        return SignUpParams.create(email, false);
    }

    public static SignUpParams create() {
        // The no-argument form passes through create(String) and create(String, boolean) and ends
        // with a null email, verified false, and null first and last names.
        return SignUpParams.create(null);
    }
}
