/*
 * Stores a ThreeTen LocalDateTime in a Parcel as a 1/0 presence flag plus its ISO text, and parses
 * that text back with LocalDateTime.parse. Read order must match write order.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import org.threeten.bp.LocalDateTime;

public class ThreeTenLocalDateTimeBagger {

    public Object read(Parcel in) {
        return readValue(in);
    }

    public void write(Object value, Parcel out, int flags) {
        write((LocalDateTime) value, out, flags);
    }

    public void write(LocalDateTime date, Parcel out, int flags) {
        if (date == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // toString gives ISO-8601 text, which parse reads back to an equal value, fractional
            // seconds included.
            out.writeString(date.toString());
        }
    }

    public LocalDateTime readValue(Parcel in) {
        boolean notNull = in.readInt() == 1;
        if (!notNull) {
            return null;
        }
        return LocalDateTime.parse(in.readString());
    }

}
