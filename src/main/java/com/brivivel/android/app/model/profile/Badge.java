/*
 * Defines the parcelable Badge value, an id paired with its BadgeAttributes, built through create
 * and mapped to JSON by its Jackson module.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Badge implements Parcelable {
    public abstract String id();
    public abstract BadgeAttributes attrs();

    @Override
    public String toString() {
        // Printing a badge shows only its attributes; the id is left out.
        return attrs().toString();
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_Badge.JacksonModule();
    }

    public static Badge create(String id, BadgeAttributes attrs) {
        return new AutoValue_Badge(id, attrs);
    }
}
