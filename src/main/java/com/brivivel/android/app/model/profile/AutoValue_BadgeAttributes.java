/*
 * Parcelable form of badge attributes, whose values are held by $AutoValue_BadgeAttributes. Eleven
 * strings and a list of BadgeTag are written to a Parcel in writeToParcel. CREATOR reads them back
 * in the same order into a new instance.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.profile.tags.BadgeTag;

import java.util.List;

final class AutoValue_BadgeAttributes extends $AutoValue_BadgeAttributes {
    public static final Parcelable.Creator<AutoValue_BadgeAttributes> CREATOR = new Parcelable.Creator<AutoValue_BadgeAttributes>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_BadgeAttributes createFromParcel(Parcel in) {
            // Reads must follow writeToParcel exactly: the eleven strings from name through bio,
            // then the tag list. A mismatch shifts values into the wrong fields without any error.
            // The BadgeAttributes class loader is used to resolve the tag elements.
            return new AutoValue_BadgeAttributes(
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
                in.<BadgeTag>readArrayList(BadgeAttributes.class.getClassLoader()));
        }

        @Override
        public AutoValue_BadgeAttributes[] newArray(int size) {
            return new AutoValue_BadgeAttributes[size];
        }
    };

    /**
     * Argument order matches both the parcel read order and the superclass constructor.
     */
    AutoValue_BadgeAttributes(
            String name,
            String firstName,
            String lastName,
            String icon,
            String company,
            String position,
            String phone,
            String email,
            String website,
            String address,
            String bio,
            List<BadgeTag> tags) {
        super(name, firstName, lastName, icon, company, position, phone, email, website, address, bio, tags);
    }

    /**
     * Writes the fields in the sequence createFromParcel reads them. Adding a property means
     * changing this method, createFromParcel and the constructor together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
        dest.writeString(firstName());
        dest.writeString(lastName());
        dest.writeString(icon());
        dest.writeString(company());
        dest.writeString(position());
        dest.writeString(phone());
        dest.writeString(email());
        dest.writeString(website());
        dest.writeString(address());
        dest.writeString(bio());
        // A null tags list is written as null and comes back as null from readArrayList.
        dest.writeList(tags());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
