/*
 * Immutable event value with attendance and access flags, an optional attendee, hidden data and
 * organization, and a required card. It is parcelable, exposes id() through Identifiable, and
 * provides a Jackson module for JSON mapping.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

@SuppressWarnings({"unused", "WeakerAccess"})
@AutoValue
public abstract class Event implements Parcelable, Identifiable {

    public abstract String id();

    public abstract boolean attended();

    public abstract boolean access();
    
    public abstract boolean suggested();
    
    @Nullable
    public abstract Attendee attendee();

    @Nullable
    public abstract Hidden hidden();

    public abstract EventCard card();

    // Null when the attendee is not associated with an organization
    @Nullable
    public abstract EventOrganizer organization();
    
    // Gives the Jackson module true as the default for access.
    public static Module jacksonModule() {
        return new AutoValue_Event.JacksonModule()
                .setDefaultAccess(true);
    }
    
    @Override
    public String getId() {
        return id();
    }

    // A missing attendee counts as not checked in. The null check also avoids calling checkedIn on
    // null.
    public boolean checkedIn() {
        return attendee() != null && attendee().checkedIn();
    }

}
