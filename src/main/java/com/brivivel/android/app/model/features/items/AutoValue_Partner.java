/*
 * Flattens a partner item into a Parcel and rebuilds it. writeToParcel emits eighteen properties
 * in a fixed order, and CREATOR reads them back in that order into the constructor, which forwards
 * them unchanged to the superclass. Its layout matches AutoValue_Company slot for slot, but each
 * class reads with its own class loader and its own CREATOR.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.image.Image;

import java.util.List;
import java.util.Map;

final class AutoValue_Partner extends $AutoValue_Partner {

    /**
     * Parcel resolves this public static field by name, and newArray only allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<AutoValue_Partner> CREATOR
            = new Parcelable.Creator<AutoValue_Partner>() {

        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_Partner createFromParcel(Parcel in) {
            // After id and type come the priority map, seven contact strings from website to
            // linkedin, the logo, the file list, five strings from featureId to profile, and the
            // level list. Changing writeToParcel without matching this sequence misaligns every
            // later slot.
            return new AutoValue_Partner(
                    in.readString(),
                    in.readString(),
                    in.readHashMap(Partner.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (Image) in.readParcelable(Partner.class.getClassLoader()),
                    in.readArrayList(Partner.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(Partner.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Partner[] newArray(int size) {
            return new AutoValue_Partner[size];
        }
    };

    AutoValue_Partner(String id, String type, Map<String, Double> priority, String website,
                      String email, String phone, String address, String twitter, String facebook,
                      String linkedin, Image logo, List<FileItem> files, String featureId,
                      String featureName, String processedLevel, String company, String profile,
                      List<String> level) {
        super(id, type, priority, website, email, phone, address, twitter, facebook, linkedin, logo,
                files, featureId, featureName, processedLevel, company, profile, level);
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
        // The flags value is passed through, unchanged, to the logo's own writing.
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
