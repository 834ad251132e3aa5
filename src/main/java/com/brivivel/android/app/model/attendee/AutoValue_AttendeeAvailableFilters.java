/*
 * Makes AttendeeAvailableFilters Parcelable by writing the tag list followed by the four
 * availability flags. CREATOR reads them back in the same order.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_AttendeeAvailableFilters extends $AutoValue_AttendeeAvailableFilters {

    public static final Parcelable.Creator<AutoValue_AttendeeAvailableFilters> CREATOR =
            new Parcelable.Creator<AutoValue_AttendeeAvailableFilters>() {
        @Override
        public AutoValue_AttendeeAvailableFilters createFromParcel(Parcel in) {
            // Reads the tag list first, then the flags in twitter, facebook, chatter, linkedin
            // order. Each flag is true only when its int is 1.
            return new AutoValue_AttendeeAvailableFilters(
                    in.readArrayList(AttendeeAvailableFilters.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_AttendeeAvailableFilters[] newArray(int size) {
            return new AutoValue_AttendeeAvailableFilters[size];
        }
    };

    AutoValue_AttendeeAvailableFilters(
            List<String> tags,
            boolean twitterAvailable,
            boolean facebookAvailable,
            boolean chatterAvailable,
            boolean linkedinAvailable) {
        super(tags, twitterAvailable, facebookAvailable, chatterAvailable, linkedinAvailable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel, with chatter before linkedin, unlike the
        // AttendeeFilter parcel. Each boolean is written as 1 or 0.
        dest.writeList(this.tags());
        dest.writeInt(this.twitterAvailable() ? 1 : 0);
        dest.writeInt(this.facebookAvailable() ? 1 : 0);
        dest.writeInt(this.chatterAvailable() ? 1 : 0);
        dest.writeInt(this.linkedinAvailable() ? 1 : 0);
    }
}
