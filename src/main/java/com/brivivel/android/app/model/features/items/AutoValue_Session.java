/*
 * Round-trips a session through a Parcel: the start and end times as serialized objects, three
 * lists (track, speakers and files), five strings, the priority map and a nested settings
 * parcelable. writeToParcel fixes this order, and CREATOR reads it back the same way into the
 * constructor, which hands the values to the superclass unchanged.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;

final class AutoValue_Session extends $AutoValue_Session {

    public static final Parcelable.Creator<AutoValue_Session> CREATOR
            = new Parcelable.Creator<AutoValue_Session>() {
        @Override
        @SuppressWarnings({"unchecked", "RedundantCast"})
        public AutoValue_Session createFromParcel(Parcel in) {
            // The times travel through Java serialization and are cast back to LocalDateTime. The
            // three lists are consecutive, so reordering them on either side would silently put
            // speaker ids into track, or file entries into speakers.
            return new AutoValue_Session(
                    (LocalDateTime)in.readSerializable(),
                    (LocalDateTime)in.readSerializable(),
                    in.readArrayList(Session.class.getClassLoader()),
                    in.readArrayList(Session.class.getClassLoader()),
                    in.readArrayList(Session.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readHashMap(Session.class.getClassLoader()),
                    (Session.Settings) in.readParcelable(Session.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Session[] newArray(int size) {
            return new AutoValue_Session[size];
        }
    };

    AutoValue_Session(LocalDateTime startTime, LocalDateTime endTime, List<String> track,
                      List<String> speakers, List<FileItem> files, String location, String title,
                      String type, String id, String description, Map<String, Double> priority,
                      Settings settings) {
        super(startTime, endTime, track, speakers, files, location, title, type, id, description,
                priority, settings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable stores a null time as a null marker, so readSerializable returns null
        // for it and the cast still succeeds.
        dest.writeSerializable(this.startTime());
        dest.writeSerializable(this.endTime());
        dest.writeList(this.track());
        dest.writeList(this.speakers());
        dest.writeList(this.files());
        dest.writeString(this.location());
        dest.writeString(this.title());
        dest.writeString(this.type());
        dest.writeString(this.id());
        dest.writeString(this.description());
        dest.writeMap(this.priority());
        // settings is the final slot, and flags is forwarded to its own parcel writing.
        dest.writeParcelable(this.settings(), flags);
    }

}
