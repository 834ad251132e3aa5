/*
 * Adds Parcelable support to Attendee. writeToParcel writes the twelve fields in constructor order
 * and CREATOR reads them back in the same order, so the two must change together. Booleans travel
 * as ints, with 1 for true. The nullable createdAt, checkedAt and inviteStatus are each preceded
 * by a marker int.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;

import java.util.Date;
import java.util.List;

final class AutoValue_Attendee extends $AutoValue_Attendee {

    public static final Parcelable.Creator<AutoValue_Attendee> CREATOR = new Parcelable.Creator<AutoValue_Attendee>() {
        @Override
        public AutoValue_Attendee createFromParcel(Parcel in) {
            // The argument order is the read order and must match writeToParcel exactly. A marker
            // of 0 means a value follows; any other marker gives null without reading further.
            return new AutoValue_Attendee(in.readString(),
                    in.readString(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
                    in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
                    in.readInt() == 1,
                    in.readArrayList(Attendee.class.getClassLoader()),
                    (com.brivivel.android.app.model.profile.Badge) in.readParcelable(Attendee.class.getClassLoader()),
                    (com.brivivel.android.app.model.profile.Profile) in.readParcelable(Attendee.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString());
        }

        @Override
        public AutoValue_Attendee[] newArray(int size) {
            return new AutoValue_Attendee[size];
        }
    };

    /**
     * Forwards its arguments to the parent constructor in the same order.
     */
    AutoValue_Attendee(
            String id,
            String type,
            boolean banned,
            boolean verified,
            Date createdAt,
            Date checkedAt,
            boolean checkedIn,
            List<String> labels,
            Badge badge,
            Profile profile,
            String inviteStatus,
            String barcodeUrl) {
        super(id, type, banned, verified, createdAt, checkedAt, checkedIn, labels, badge, profile, inviteStatus, barcodeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id());
        dest.writeString(this.type());
        dest.writeInt(this.banned() ? 1 : 0);
        dest.writeInt(this.verified() ? 1 : 0);
        // The marker is the inverse of the boolean encoding: 1 means null with no payload, and 0
        // means a serialized Date follows. A null createdAt writes just 1, and the reader then
        // returns null.
        if (this.createdAt() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(this.createdAt());
        }
        if (this.checkedAt() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(this.checkedAt());
        }
        dest.writeInt(this.checkedIn() ? 1 : 0);
        // Labels, badge and profile are written without null markers. On read they are restored
        // with the Attendee class loader.
        dest.writeList(this.labels());
        dest.writeParcelable(this.badge(), flags);
        dest.writeParcelable(this.profile(), flags);
        if (this.inviteStatus() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.inviteStatus());
        }
        dest.writeString(this.barcodeUrl());
    }
}
