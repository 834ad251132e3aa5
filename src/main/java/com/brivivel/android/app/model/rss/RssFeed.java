/*
 * Value types for an RSS feed read from JSON: an RssFeed is a list of RssEntry objects, and
 * Jackson builds it through create. Each entry is deserialized through the generated Builder, so
 * an entry lacking title, link, content or contentSnippet fails in build. Entries become
 * Parcelable through their concrete generated subclass.
 */
package com.brivivel.android.app.model.rss;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@AutoValue
public abstract class RssFeed {

    public abstract List<RssEntry> entries();

    @JsonCreator
    public static RssFeed create(@JsonProperty("entries") List<RssFeed.RssEntry> entries) {
        return new AutoValue_RssFeed(entries == null
                ? Collections.<RssFeed.RssEntry>emptyList()
                : entries);
    }

    /**
     * Jackson calls the builder's setters by property name and then build, which enforces the
     * required properties.
     */
    @JsonDeserialize(builder = $$AutoValue_RssFeed_RssEntry.Builder.class)
    @AutoValue
    public static abstract class RssEntry implements Parcelable {

        public abstract String title();

        public abstract String link();

        public abstract String author();

        public abstract Date publishedDate();

        public abstract String content();

        public abstract String contentSnippet();

        public abstract String imageURL();

        /**
         * Returns a new entry and leaves this one unchanged.
         */
        public abstract RssEntry withImageURL(String newImageURL);

        public abstract Builder toBuilder();

        public static Builder builder() {
            return new $$AutoValue_RssFeed_RssEntry.Builder();
        }

        /**
         * Prints only the title, so two entries with the same title print identically even when
         * they are not equal.
         */
        @Override
        public String toString() {
            return title();
        }

        @AutoValue.Builder
        public static abstract class Builder {

            public abstract Builder title(String title);

            public abstract Builder link(String link);

            public abstract Builder author(String author);

            public abstract Builder publishedDate(Date publishedDate);

            public abstract Builder content(String content);

            public abstract Builder contentSnippet(String contentSnippet);

            public abstract Builder imageURL(String imageURL);

            public abstract RssEntry build();

        }

    }
}
