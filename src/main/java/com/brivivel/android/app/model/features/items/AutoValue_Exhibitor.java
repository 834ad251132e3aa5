/*
 * Parcels an exhibitor item. writeToParcel emits nineteen properties in one fixed order, and
 * CREATOR reads them back in exactly that order into the constructor, which hands them on
 * unchanged to the superclass. Unlike the company layout, the priority map here sits after the
 * logo and the file list, so the parcel layouts of these item types are not interchangeable.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.image.Image;

import java.util.List;
import java.util.Map;

final class AutoValue_Exhibitor extends $AutoValue_Exhibitor {

    /**
     * Parcel resolves this public static CREATOR by name to rebuild exhibitors.
     */
    public static final Parcelable.Creator<AutoValue_Exhibitor> CREATOR = new Parcelable.Creator<AutoValue_Exhibitor>() {

        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_Exhibitor createFromParcel(Parcel in) {
            // Twelve consecutive strings come first, from id through linkedin. They are followed
            // by the logo parcelable, the file list, the priority map, featureId and featureName,
            // the group list and finally groupName. Any change to writeToParcel must be mirrored
            // here slot for slot.
            return new AutoValue_Exhibitor(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (Image) in.readParcelable(Exhibitor.class.getClassLoader()),
                    in.readArrayList(Exhibitor.class.getClassLoader()),
                    in.readHashMap(Exhibitor.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(Exhibitor.class.getClassLoader()),
                    in.readString()
            );
        }

        @Override
        public AutoValue_Exhibitor[] newArray(int size) {
            return new AutoValue_Exhibitor[size];
        }
    };

    AutoValue_Exhibitor(String id, String type, String profile, String phone, String address,
                        String booth, String website, String email, String company, String twitter,
                        String facebook, String linkedin, Image logo, List<FileItem> files,
                        Map<String, Double> priority, String featureId, String featureName,
                        List<String> group, String groupName) {
        super(id, type, profile, phone, address, booth, website, email, company, twitter, facebook,
                linkedin, logo, files, priority, featureId, featureName, group, groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null markers and come back as null, and a null logo is written
     * as a null parcelable, so absent contact fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id());
        dest.writeString(this.type());
        dest.writeString(this.profile());
        dest.writeString(this.phone());
        dest.writeString(this.address());
        dest.writeString(this.booth());
        dest.writeString(this.website());
        dest.writeString(this.email());
        dest.writeString(this.company());
        dest.writeString(this.twitter());
        dest.writeString(this.facebook());
        dest.writeString(this.linkedin());
        dest.writeParcelable(this.logo(), flags);
        dest.writeList(this.files());
        dest.writeMap(this.priority());
        dest.writeString(this.featureId());
        dest.writeString(this.featureName());
        dest.writeList(this.group());
        dest.writeString(this.groupName());
    }

}
