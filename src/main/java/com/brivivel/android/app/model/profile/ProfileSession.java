/*
 * Defines one session entry of a profile as a parcelable value with a Jackson module for JSON. It
 * records whether it is the current one, its name, token, platform and an optional last-activity
 * time.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.Date;

@AutoValue
public abstract class ProfileSession implements Parcelable {
    public abstract boolean current();

    public abstract String name();

    public abstract String token();

    public abstract String platform();

    @Nullable
    public abstract Date latestActivity();

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_ProfileSession.JacksonModule();
    }

}
