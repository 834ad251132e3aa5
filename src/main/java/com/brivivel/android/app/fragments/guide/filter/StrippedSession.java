/*
 * Reduces a session to a bitmask of its tracks and carries that mask across Android parcels. The
 * constructor sets bit i for each of the session's track names that trackIndexMap maps to i and
 * skips names that have no index; in a parcel the mask is stored as a hexadecimal string.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Session;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class StrippedSession implements Parcelable {

    public BigInteger trackMap;

    /**
     * For example, tracks [A, C] with the map {A=0, B=1, C=2} set bits 0 and 2, giving 5, which is
     * written to the parcel as "5". A null track list leaves the mask at 0.
     */
    public StrippedSession(Session session, Map<String, Integer> trackIndexMap) {
        trackMap = new BigInteger("0");

        if (session.track() != null) {
            List<String> tracks = session.track();
            for (int i = 0, cnt = tracks.size(); i < cnt; i++) {
                Integer index = trackIndexMap.get(tracks.get(i));
                if (index != null) {
                    trackMap = trackMap.setBit(index);
                }
            }
        }
    }

    /**
     * Used only by CREATOR, which fills trackMap from the parcel right after.
     */
    private StrippedSession() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trackMap.toString(16));
    }

    public static final Creator<StrippedSession> CREATOR = new Creator<StrippedSession>() {

        @Override
        public StrippedSession createFromParcel(Parcel source) {
            StrippedSession result = new StrippedSession();
            result.trackMap = new BigInteger(source.readString(), 16);
            return result;
        }

        @Override
        public StrippedSession[] newArray(int size) {
            return new StrippedSession[size];
        }
    };
}
