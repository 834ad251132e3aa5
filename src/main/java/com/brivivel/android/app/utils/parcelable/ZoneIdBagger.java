/*
 * Stores a ThreeTen ZoneId in a Parcel as a presence flag plus its id string and recreates it with
 * ZoneId.of. The Object-typed overloads delegate to the typed ones.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import org.threeten.bp.ZoneId;

public class ZoneIdBagger {

    public Object read(Parcel in) {
        return readValue(in);
    }

    public void write(Object value, Parcel out, int flags) {
        write((ZoneId) value, out, flags);
    }

    public void write(ZoneId zone, Parcel out, int flags) {
        out.writeInt(zone != null ? 1 : 0);
        if (zone != null) {
            out.writeString(zone.getId());
        }
    }

    public ZoneId readValue(Parcel in) {
        // Any nonzero flag counts as present, while the other baggers accept only exactly 1.
        boolean notNull = in.readInt() != 0;
        if (!notNull) {
            return null;
        }
        return ZoneId.of(in.readString());
    }

}
