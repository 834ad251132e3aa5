/*
 * Round-trips a file entry through a Parcel as name, url, priority map, size and id, and CREATOR
 * reads the same sequence back into the constructor.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

final class AutoValue_FileItem extends $AutoValue_FileItem {

    public static final Parcelable.Creator<AutoValue_FileItem> CREATOR
            = new Parcelable.Creator<AutoValue_FileItem>() {

        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_FileItem createFromParcel(Parcel in) {
            // size is the only primitive here and travels as an 8-byte long. Its read must stay
            // readLong in this exact slot, between the map and id; reading it with any other width
            // would shift the id string that follows.
            return new AutoValue_FileItem(
                    in.readString(),
                    in.readString(),
                    in.readHashMap(FileItem.class.getClassLoader()),
                    in.readLong(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_FileItem[] newArray(int size) {
            return new AutoValue_FileItem[size];
        }
    };

    /**
     * The arguments go to the superclass unchanged, and size keeps any long value, including zero.
     */
    AutoValue_FileItem(String name, String url, Map<String, Double> priority, long size, String id) {
        super(name, url, priority, size, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
        dest.writeString(this.url());
        dest.writeMap(this.priority());
        dest.writeLong(this.size());
        dest.writeString(this.id());
    }

}
