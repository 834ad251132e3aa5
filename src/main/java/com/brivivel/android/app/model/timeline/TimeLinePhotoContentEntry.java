/*
 * Timeline entry whose attrs hold a photo URL, a title and a locally held image Uri. Its equality
 * extends the base entry's check with those attrs.
 */
package com.brivivel.android.app.model.timeline;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Resets deserialization to the default bean path. Otherwise the base class's custom deserializer
 * would be inherited, and treeToValue into this class would re-enter it without end.
 */
@JsonDeserialize(using = JsonDeserializer.None.class)
public class TimeLinePhotoContentEntry extends AbstractTimeLineContentEntry {

    public PhotoAttrs attrs;

    public static class PhotoAttrs {
        /**
         * Key whose presence under attrs makes the base deserializer choose this class.
         */
        static final String URL_KEY = "url";

        public String url;
        public String title;

        /**
         * Never read from or written to JSON, yet it takes part in equals and hashCode. So two
         * entries parsed from the same JSON stop being equal once one of them has a local image
         * set.
         */
        @JsonIgnore
        public Uri localImageUri;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PhotoAttrs that = (PhotoAttrs) o;
            if (url != null ? !url.equals(that.url) : that.url != null) return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            return localImageUri != null ? localImageUri.equals(that.localImageUri) : that.localImageUri == null;
        }

        @Override
        public int hashCode() {
            int result = url != null ? url.hashCode() : 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (localImageUri != null ? localImageUri.hashCode() : 0);
            return result;
        }
    }

    @Override
    public boolean equals(Object o) {
        // super.equals already rejects null and different classes, so this cast cannot throw.
        if (!super.equals(o)) return false;
        TimeLinePhotoContentEntry that = (TimeLinePhotoContentEntry) o;
        return attrs != null ? attrs.equals(that.attrs) : that.attrs == null;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the attrs hash, mirroring equals.
        return 31 * super.hashCode() + (attrs != null ? attrs.hashCode() : 0);
    }
}
