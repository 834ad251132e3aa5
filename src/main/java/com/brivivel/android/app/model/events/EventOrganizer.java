/*
 * Immutable organizer value with an id and a name, parcelable and mapped to JSON by its own
 * Jackson module.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventOrganizer implements Parcelable {

    public abstract String id();
    
    public abstract String name();

    /**
     * No defaults are set, so id or name missing from the JSON stays null.
     */
    public static Module jacksonModule() {
        return new AutoValue_EventOrganizer.JacksonModule();
    }
}
