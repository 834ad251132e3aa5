package com.brivivel.android.app.adapters.attendee;

/** {@link #NONE} stays last: the sorting dialog offers every value but the last. */
public enum AttendeeSorting {
    NAME,
    LASTNAME,
    COMPANY,
    RATING,
    NONE
}
