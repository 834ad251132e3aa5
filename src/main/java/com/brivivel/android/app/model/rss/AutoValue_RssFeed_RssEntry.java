/*
 * Concrete RssEntry that can travel through an Android Parcel. writeToParcel writes the seven
 * properties in declaration order and puts an int flag before each optional one, 0 when a value
 * follows and 1 when it is null. CREATOR reads them back in exactly that order, so the two sides
 * must change together.
 */
package com.brivivel.android.app.model.rss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class AutoValue_RssFeed_RssEntry extends $AutoValue_RssFeed_RssEntry {

    /**
     * Java evaluates the arguments left to right, which keeps the reads in write order; an
     * optional value is read only when its flag is 0, otherwise it becomes null.
     */
    public final static Parcelable.Creator<AutoValue_RssFeed_RssEntry> CREATOR = new Parcelable.Creator<AutoValue_RssFeed_RssEntry>() {

        @Override
        public AutoValue_RssFeed_RssEntry createFromParcel(Parcel input) {
            return new AutoValue_RssFeed_RssEntry(
                    input.readString(),
                    input.readString(),
                    input.readInt() == 0 ? input.readString() : null,
                    input.readInt() == 0 ? (Date) input.readSerializable() : null,
                    input.readString(),
                    input.readString(),
                    input.readInt() == 0 ? input.readString() : null
            );
        }

        @Override
        public AutoValue_RssFeed_RssEntry[] newArray(int size) {
            return new AutoValue_RssFeed_RssEntry[size];
        }

    };

    AutoValue_RssFeed_RssEntry(String title,
                               String link,
                               String author,
                               Date publishedDate,
                               String content,
                               String contentSnippet,
                               String imageURL) {
        super(title, link, author, publishedDate, content, contentSnippet, imageURL);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // title and link carry no flag because the constructor guarantees they are non-null;
        // content and contentSnippet below work the same way.
        out.writeString(title());
        out.writeString(link());

        if (author() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(author());
        }

        if (publishedDate() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            // The Date goes in as a Serializable and is cast back to Date in createFromParcel.
            out.writeSerializable(publishedDate());
        }

        out.writeString(content());
        out.writeString(contentSnippet());

        if (imageURL() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(imageURL());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
