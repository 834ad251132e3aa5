/*
 * Round-trips a place through a Parcel: two doubles for lat and lng, five strings, the priority
 * map, two more strings, the group list and a nested Group parcelable. CREATOR reads them back in
 * the same order into the constructor.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

final class AutoValue_Place extends $AutoValue_Place {

    public static final Parcelable.Creator<AutoValue_Place> CREATOR = new Parcelable.Creator<AutoValue_Place>() {

        @SuppressWarnings({"unchecked", "RedundantCast"})
        @Override
        public AutoValue_Place createFromParcel(Parcel in) {
            // lat and lng lead the stream as raw doubles, so they must be read first and in that
            // order. Swapping them would silently exchange the two values: a place written with
            // lat 48.1 and lng 11.5 would come back with lat 11.5 and lng 48.1.
            return new AutoValue_Place(
                    in.readDouble(),
                    in.readDouble(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readHashMap(Place.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(Place.class.getClassLoader()),
                    (Group) in.readParcelable(Place.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Place[] newArray(int size) {
            return new AutoValue_Place[size];
        }
    };

    AutoValue_Place(double lat, double lng, String address, String description, String name, String
                    type, String id, Map<String, Double> priority, String featureId, String
                    placeholderIcon, List<String> group, Group placeGroup) {
        super(lat, lng, address, description, name, type, id, priority, featureId, placeholderIcon,
                group, placeGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat());
        dest.writeDouble(this.lng());
        dest.writeString(this.address());
        dest.writeString(this.description());
        dest.writeString(this.name());
        dest.writeString(this.type());
        dest.writeString(this.id());
        dest.writeMap(this.priority());
        dest.writeString(this.featureId());
        dest.writeString(this.placeholderIcon());
        dest.writeList(this.group());
        // placeGroup is written last as a parcelable that carries the whole Group. A null
        // placeGroup is restored as null.
        dest.writeParcelable(this.placeGroup(), flags);
    }

}
