/*
 * Round-trips a photo item through a Parcel: the id, the image as a nested parcelable, the
 * description, the type and the priority map. CREATOR reads them back in the same order into the
 * constructor.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.image.Image;

import java.util.Map;

final class AutoValue_Photo extends $AutoValue_Photo {

    public static final Parcelable.Creator<AutoValue_Photo> CREATOR = new Parcelable.Creator<AutoValue_Photo>() {

        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_Photo createFromParcel(Parcel in) {
            // The second slot feeds the image parameter and the third feeds the photoDescription
            // parameter. On the write side, those two slots are filled from file() and
            // description().
            return new AutoValue_Photo(
                    in.readString(),
                    (Image) in.readParcelable(Photo.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readHashMap(Photo.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Photo[] newArray(int size) {
            return new AutoValue_Photo[size];
        }
    };

    AutoValue_Photo(String id, Image image, String photoDescription, String type, Map<String,
                    Double> priority) {
        super(id, image, photoDescription, type, priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id());
        // flags is forwarded to the image's own parcel writing.
        dest.writeParcelable(this.file(), flags);
        dest.writeString(this.description());
        dest.writeString(this.type());
        dest.writeMap(this.priority());
    }

}
