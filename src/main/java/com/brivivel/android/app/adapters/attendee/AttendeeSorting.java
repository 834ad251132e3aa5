package com.brivivel.android.app.adapters.attendee;

/**
 * Orders of the attendee list. {@link #NONE} (keep the server's order) stays last.
 */
public enum AttendeeSorting {
    NAME,
    LASTNAME,
    COMPANY,
    RATING,
    NONE
}
