/*
 * Round-trips a query item through a Parcel as the query, type and id strings followed by the
 * priority map. CREATOR reads that order back into the constructor.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

final class AutoValue_Query extends $AutoValue_Query {

    public static final Parcelable.Creator<AutoValue_Query> CREATOR
            = new Parcelable.Creator<AutoValue_Query>() {

        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_Query createFromParcel(Parcel in) {
            // The three string reads must come before the map read, because writeToParcel emits
            // the three strings first. The map is restored as a raw HashMap under Query's class
            // loader.
            return new AutoValue_Query(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readHashMap(Query.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Query[] newArray(int size) {
            return new AutoValue_Query[size];
        }

    };

    AutoValue_Query(String query, String type, String id, Map<String, Double> priority) {
        super(query, type, id, priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.query());
        dest.writeString(this.type());
        dest.writeString(this.id());
        dest.writeMap(this.priority());
    }

}
