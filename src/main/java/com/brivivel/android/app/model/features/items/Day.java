package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasItems;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Model class for the sessions per Day of the conference life-cycle.
 */
@AutoValue
abstract public class Day implements Parcelable, HasItems<Session> {

    /**
     * A day deserialized without sessions gets an empty list instead of null.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_Day.JacksonModule()
                .setDefaultSessions(Collections.<Session>emptyList());
    }

    /***
     * Date of the conference Day.
     */
    abstract public LocalDate date();

    /***
     * Day ID.
     */
    abstract public String id();

    /**
     * This exposes sessions() as the HasItems contents, so the same list backs both.
     */
    @Override
    public List<Session> getItems() { return sessions(); }

    /**
     * Sessions of this day; defaults to an empty list when absent.
     */
    abstract public List<Session> sessions();
}
