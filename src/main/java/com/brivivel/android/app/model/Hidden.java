/*
 * Parcelable value recording whether an item is hidden, with a reason and who hid it; shown and
 * hidden are shortcuts for the two usual states.
 */
package com.brivivel.android.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Hidden implements Parcelable {
    public abstract boolean status();

    public abstract String reason();

    public abstract String by();

    public static Hidden create(boolean status,
                                String reason,
                                String by) {
        return new AutoValue_Hidden(status, reason, by);
    }

    /**
     * Not hidden, with empty strings rather than null for reason and by.
     */
    public static Hidden shown() {
        return create(false, "", "");
    }

    /**
     * The by field is always the literal "me" here.
     */
    public static Hidden hidden(String reason) {
        return create(true, reason, "me");
    }

    public abstract Hidden withStatus(boolean status);

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $$AutoValue_Hidden.JacksonModule();
    }
}
