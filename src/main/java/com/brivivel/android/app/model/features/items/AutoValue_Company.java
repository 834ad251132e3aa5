/*
 * Flattens a company item into an Android Parcel and rebuilds it from one, so the value can be
 * passed between components. writeToParcel emits the eighteen properties in a fixed sequence, and
 * the Creator's createFromParcel reads them back in that same sequence. It passes them straight to
 * the constructor, which forwards them unchanged to the superclass. The Parcel carries no field
 * names, so the write order, the read order and the constructor's parameter order must all stay
 * aligned.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.image.Image;

import java.util.List;
import java.util.Map;

final class AutoValue_Company extends $AutoValue_Company {

    /**
     * Parcel looks up this public static CREATOR by name when unmarshalling a company, and it
     * delegates to the nested Creator class below.
     */
    public static final Parcelable.Creator<AutoValue_Company> CREATOR
            = new com.brivivel.android.app.model.features.items.AutoValue_Company.Creator();

    AutoValue_Company(String id, String type, Map<String, Double> priority, String website,
                      String email, String phone, String address, String twitter, String facebook,
                      String linkedin, Image logo, List<FileItem> files, String featureId,
                      String featureName, String processedLevel, String company, String profile,
                      List<String> level) {
        super(id, type, priority, website, email, phone, address, twitter, facebook, linkedin, logo,
                files, featureId, featureName, processedLevel, company, profile, level);
    }

    /**
     * The suppressions cover two reads. readHashMap and readArrayList return a raw HashMap and raw
     * ArrayLists, which are passed where Map<String, Double> and typed lists are declared, so
     * their element types are not checked here.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    private static final class Creator implements Parcelable.Creator<AutoValue_Company> {

        @Override
        public AutoValue_Company createFromParcel(Parcel in) {
            // Each argument consumes the next value in the stream: id, type, the priority map,
            // seven contact strings, the logo, the file list, five strings and the level list.
            // Swapping the website and email reads, for example, would put the stored website into
            // email without any error, because both are strings.
            return new AutoValue_Company(
                    in.readString(),
                    in.readString(),
                    in.readHashMap(Company.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (Image) in.readParcelable(Company.class.getClassLoader()),
                    in.readArrayList(Company.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(Company.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Company[] newArray(int size) {
            return new AutoValue_Company[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id());
        dest.writeString(this.type());
        dest.writeMap(this.priority());
        dest.writeString(this.website());
        dest.writeString(this.email());
        dest.writeString(this.phone());
        dest.writeString(this.address());
        dest.writeString(this.twitter());
        dest.writeString(this.facebook());
        dest.writeString(this.linkedin());
        dest.writeParcelable(this.logo(), flags);
        dest.writeList(this.files());
        dest.writeString(this.featureId());
        dest.writeString(this.featureName());
        dest.writeString(this.processedLevel());
        dest.writeString(this.company());
        dest.writeString(this.profile());
        dest.writeList(this.level());
    }
}
