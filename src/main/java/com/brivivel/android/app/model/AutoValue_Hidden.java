/*
 * Lets Hidden values travel through Android Parcels. writeToParcel stores status as 1 or 0, then
 * reason, then by, and CREATOR reads them back in exactly that order. Changing either side alone
 * would shift the fields.
 */
package com.brivivel.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Hidden extends $AutoValue_Hidden {
    public static final Parcelable.Creator<AutoValue_Hidden> CREATOR = new Parcelable.Creator<AutoValue_Hidden>() {
        @Override
        public AutoValue_Hidden createFromParcel(Parcel in) {
            // Any int other than 1 reads back as false.
            return new AutoValue_Hidden(
                in.readInt() == 1,
                in.readString(),
                in.readString());
        }

        @Override
        public AutoValue_Hidden[] newArray(int size) {
            return new AutoValue_Hidden[size];
        }
    };

    AutoValue_Hidden(
            boolean status,
            String reason,
            String by) {
        super(status, reason, by);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status() ? 1 : 0);
        dest.writeString(reason());
        dest.writeString(by());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
