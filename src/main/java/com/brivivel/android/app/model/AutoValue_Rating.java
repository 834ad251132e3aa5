/*
 * Parcel support for Rating: writeToParcel writes the id, average, count and rated flag in that
 * order, and CREATOR reads them back in the same order to rebuild an equal value.
 */
package com.brivivel.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Rating extends $AutoValue_Rating {

    public static final Creator<AutoValue_Rating> CREATOR = new Creator<AutoValue_Rating>() {
        @Override
        public AutoValue_Rating createFromParcel(Parcel in) {
            // The reads must follow writeToParcel's order exactly, since swapping the two int
            // reads would put the flag into ratesCount. The flag travels as an int, so any value
            // other than 1 comes back as false.
            return new AutoValue_Rating(
                    in.readString(),
                    in.readFloat(),
                    in.readInt(),
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_Rating[] newArray(int size) {
            return new AutoValue_Rating[size];
        }

    };

    AutoValue_Rating(
            String id,
            float average,
            int ratesCount,
            boolean isRated) {
        super(id, average, ratesCount, isRated);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeFloat(average());
        dest.writeInt(ratesCount());
        dest.writeInt(isRated() ? 1 : 0);
    }
}
