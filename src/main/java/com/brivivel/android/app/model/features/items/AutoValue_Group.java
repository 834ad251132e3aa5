/*
 * Round-trips a group through a Parcel as name, id, type, the priority map and an int iconId.
 * CREATOR reads them back in the same order.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

final class AutoValue_Group extends $AutoValue_Group {

    public static final Parcelable.Creator<AutoValue_Group> CREATOR = new Parcelable.Creator<AutoValue_Group>() {

        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_Group createFromParcel(Parcel in) {
            // iconId is the final slot and must stay readInt to match writeInt in writeToParcel.
            // The strings before it may be null and are restored as null.
            return new AutoValue_Group(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readHashMap(Group.class.getClassLoader()),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_Group[] newArray(int size) {
            return new AutoValue_Group[size];
        }
    };

    AutoValue_Group(String name, String id, String type, Map<String, Double> priority, int iconId) {
        super(name, id, type, priority, iconId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
        dest.writeString(this.id());
        dest.writeString(this.type());
        dest.writeMap(this.priority());
        dest.writeInt(this.iconId());
    }

}
