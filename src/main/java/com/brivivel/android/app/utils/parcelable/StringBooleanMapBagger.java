/*
 * Writes a String-to-Boolean map to an Android Parcel and reads it back. The layout is a size, or
 * -1 for null, followed by one key string and one int flag per entry. The Object-typed read and
 * write delegate to the typed methods, and readValue must read the fields in exactly the order
 * write produced them.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class StringBooleanMapBagger {

    public Object read(Parcel in) {
        return readValue(in);
    }

    public void write(Object value, Parcel out, int flags) {
        write((Map<String, Boolean>) value, out, flags);
    }

    public void write(Map<String, Boolean> map, Parcel out, int flags) {
        if (map == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(map.size());
        for (String key : map.keySet()) {
            out.writeString(key);
            // Values must be non-null, because the Boolean is unboxed here; true is written as 1
            // and false as 0.
            out.writeInt(map.get(key) ? 1 : 0);
        }
    }

    public Map<String, Boolean> readValue(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        // Example: {a=true} is read as size 1, then "a", then 1, which becomes true again. Any int
        // other than 1 reads as false.
        Map<String, Boolean> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            Boolean value = (in.readInt() == 1);
            map.put(key, value);
        }
        return map;
    }

}
