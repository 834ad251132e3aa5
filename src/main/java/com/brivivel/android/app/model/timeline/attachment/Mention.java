/*
 * A mention attachment that marks a span of post text by start offset and length and refers to an
 * id. Jackson builds it from id, text_start and text_length through the annotated constructor. The
 * Parcelable methods carry it through an Android Parcel.
 */
package com.brivivel.android.app.model.timeline.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Mention implements Parcelable, Attachment {

    /**
     * Fixed to "mention"; it is neither read from nor written to the parcel.
     */
    public final String type = "mention";

    public final String id;
    public final int textStart;
    public final int textLength;

    /**
     * Reads in the same order that writeToParcel writes: id, then start, then length. Changing one
     * order without the other would swap the fields.
     */
    private Mention(Parcel source) {
        id = source.readString();
        textStart = source.readInt();
        textLength = source.readInt();
    }

    @JsonCreator
    public Mention(@JsonProperty("id") String id,
                   @JsonProperty("text_start") int textStart,
                   @JsonProperty("text_length") int textLength) {
        this.id = id;
        this.textStart = textStart;
        this.textLength = textLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(textStart);
        dest.writeInt(textLength);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a parcel through the private
     * constructor.
     */
    public static final Parcelable.Creator<Mention> CREATOR = new Parcelable.Creator<Mention>() {
        @Override
        public Mention createFromParcel(Parcel source) {
            return new Mention(source);
        }

        @Override
        public Mention[] newArray(int size) {
            return new Mention[size];
        }
    };
}
