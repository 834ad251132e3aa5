/*
 * Round-trips a photo gallery through a Parcel: five strings (type, id, name, icon and sorting),
 * the priority map and the photo list. CREATOR reads them back in the same order into the
 * constructor.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

final class AutoValue_PhotoGalleryFeature extends $AutoValue_PhotoGalleryFeature {

    public static final Parcelable.Creator<AutoValue_PhotoGalleryFeature> CREATOR
            = new Parcelable.Creator<AutoValue_PhotoGalleryFeature>() {

        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_PhotoGalleryFeature createFromParcel(Parcel in) {
            // The photo list is rebuilt element by element with PhotoGalleryFeature's class
            // loader. The raw ArrayList is then passed as List<Photo> without a type check.
            return new AutoValue_PhotoGalleryFeature(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readHashMap(PhotoGalleryFeature.class.getClassLoader()),
                    in.readArrayList(PhotoGalleryFeature.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_PhotoGalleryFeature[] newArray(int size) {
            return new AutoValue_PhotoGalleryFeature[size];
        }
    };

    AutoValue_PhotoGalleryFeature(String type, String id, String name, String icon, String sorting,
                                  Map<String, Double> priority, List<Photo> photos) {
        super(type, id, name, icon, sorting, priority, photos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type());
        dest.writeString(this.id());
        dest.writeString(this.name());
        dest.writeString(this.icon());
        dest.writeString(this.sorting());
        dest.writeMap(this.priority());
        // The list is written last so that it matches the final readArrayList. A null list is
        // written as a null marker and read back as null.
        dest.writeList(this.photos());
    }

}
