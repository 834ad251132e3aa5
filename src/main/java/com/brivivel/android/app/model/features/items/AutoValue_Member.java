/*
 * Parcels a member item. writeToParcel emits twenty properties in a fixed order, and CREATOR reads
 * them back in that same order into the constructor, which passes them unchanged to the
 * superclass. Unlike the other item types here, the priority map is the very first slot. It is
 * followed by twelve strings, the photo, two lists, three strings and a final list.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.image.Image;

import java.util.List;
import java.util.Map;

final class AutoValue_Member extends $AutoValue_Member {

    /**
     * Parcel finds this public static CREATOR by name to rebuild members, and it uses newArray to
     * size typed arrays of them.
     */
    public static final Parcelable.Creator<AutoValue_Member> CREATOR = new Parcelable.Creator<AutoValue_Member>() {
        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_Member createFromParcel(Parcel in) {
            // The reads mirror writeToParcel exactly: the map, then position, phone, type, id,
            // firstName, lastName, email, description, company, twitter, facebook and linkedin.
            // After those come photo, scheduleSessions, files, featureId, featureName, groupName
            // and group. scheduleSessions and files are adjacent lists, so swapping them would not
            // fail here but would put file entries where session ids are expected.
            return new AutoValue_Member(
                    in.readHashMap(Member.class.getClassLoader()),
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
                    (Image) in.readParcelable(Member.class.getClassLoader()),
                    in.readArrayList(Member.class.getClassLoader()),
                    in.readArrayList(Member.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(Member.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Member[] newArray(int size) {
            return new AutoValue_Member[size];
        }
    };

    AutoValue_Member(Map<String, Double> priority, String position, String phone, String type,
                     String id, String firstName, String lastName, String email, String description,
                     String company, String twitter, String facebook, String linkedin, Image photo,
                     List<String> scheduleSessions, List<FileItem> files, String featureId,
                     String featureName, String groupName, List<String> group) {
        super(priority, position, phone, type, id, firstName, lastName, email, description, company,
                twitter, facebook, linkedin, photo, scheduleSessions, files, featureId, featureName,
                groupName, group);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any property added to the constructor needs a write here and a read in createFromParcel at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this.priority());
        dest.writeString(this.position());
        dest.writeString(this.phone());
        dest.writeString(this.type());
        dest.writeString(this.id());
        dest.writeString(this.firstName());
        dest.writeString(this.lastName());
        dest.writeString(this.email());
        dest.writeString(this.description());
        dest.writeString(this.company());
        dest.writeString(this.twitter());
        dest.writeString(this.facebook());
        dest.writeString(this.linkedin());
        dest.writeParcelable(this.photo(), flags);
        dest.writeList(this.scheduleSessions());
        dest.writeList(this.files());
        dest.writeString(this.featureId());
        dest.writeString(this.featureName());
        dest.writeString(this.groupName());
        dest.writeList(this.group());
    }

}
