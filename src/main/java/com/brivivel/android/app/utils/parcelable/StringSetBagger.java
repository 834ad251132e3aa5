/*
 * Stores a set of strings in a Parcel as a 1/0 null flag followed, when the set is present, by a
 * string list, and rebuilds a HashSet from it. The Object-typed overloads only cast and delegate,
 * and reads must follow the same order as writes.
 */
package com.brivivel.android.app.utils.parcelable;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StringSetBagger {

    public Object read(Parcel in) {
        return readValue(in);
    }

    public void write(Object value, Parcel out, int flags) {
        write((Set<String>) value, out, flags);
    }

    public void write(Set<String> set, Parcel out, int flags) {
        boolean notNull = set != null;
        out.writeInt(notNull ? 1 : 0);
        if (notNull) {
            // The set is copied into a list because Parcel writes lists. Element order is not
            // kept, since the read side builds a HashSet.
            out.writeStringList(new ArrayList<>(set));
        }
    }

    public Set<String> readValue(Parcel in) {
        boolean notNull = in.readInt() == 1;
        if (!notNull) {
            return null;
        }
        return new HashSet<>(in.createStringArrayList());
    }

}
