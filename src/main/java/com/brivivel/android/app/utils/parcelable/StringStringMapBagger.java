/*
 * Writes a String-to-String map to a Parcel as its size, or -1 for null, then a key string and a
 * value string for each entry, and reads it back into a HashMap. The Object-typed read and write
 * cast and delegate to the typed methods, and readValue must read the fields in the order write
 * wrote them.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class StringStringMapBagger {

    public Object read(Parcel in) {
        return readValue(in);
    }

    public void write(Object value, Parcel out, int flags) {
        write((Map<String, String>) value, out, flags);
    }

    public void write(Map<String, String> map, Parcel out, int flags) {
        if (map == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(map.size());
        for (String key : map.keySet()) {
            out.writeString(key);
            // Null values can be stored, because writeString accepts null and readString returns
            // it.
            out.writeString(map.get(key));
        }
    }

    public Map<String, String> readValue(Parcel in) {
        int size = in.readInt();
        // Any negative size, not only -1, reads back as a null map.
        if (size < 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            map.put(key, value);
        }
        return map;
    }

}
