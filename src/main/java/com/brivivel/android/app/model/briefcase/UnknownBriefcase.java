/*
 * Stands in for any briefcase whose type is not listed in Briefcase's subtype table, so such
 * records load instead of failing. Jackson builds it through the @JsonCreator factory from all
 * seven properties, with attrs typed as Object. toBuilder copies every field into a hand-written
 * Builder. Its setters change the shared properties, and build calls create again.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.Hidden;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/** Attrs of a type this app doesn't know stay as read, so that the next sync keeps them unchanged. */
@AutoValue
public abstract class UnknownBriefcase extends Briefcase<Object> {

    @JsonCreator
    public static UnknownBriefcase create(@JsonProperty("id") String id,
                                          @JsonProperty("rev") String rev,
                                          @JsonProperty("ownerId") String ownerId,
                                          @JsonProperty("type") String type,
                                          @JsonProperty("hidden") Hidden hidden,
                                          @JsonProperty("timestamp") long timestamp,
                                          @JsonProperty("attrs") Object attrs) {
        return new AutoValue_UnknownBriefcase(id, rev, ownerId, type, hidden, timestamp, attrs);
    }

    @Override
    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * The constructor is private, so a builder exists only as a copy of an existing record. There
     * is no attrs setter, so attrs always carry over from that source.
     */
    public static final class Builder implements Briefcase.Builder<Builder, UnknownBriefcase> {
        private String id;
        private String rev;
        private String ownerId;
        private String type;
        private Hidden hidden;
        private long timestamp;
        private Object attrs;

        private Builder(UnknownBriefcase source) {
            this.id = source.id();
            this.rev = source.rev();
            this.ownerId = source.ownerId();
            this.type = source.type();
            this.hidden = source.hidden();
            this.timestamp = source.timestamp();
            this.attrs = source.attrs();
        }

        @Override
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public Builder rev(String rev) {
            this.rev = rev;
            return this;
        }

        @Override
        public Builder ownerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        @Override
        public Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public Builder hidden(Hidden hidden) {
            this.hidden = hidden;
            return this;
        }

        @Override
        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public UnknownBriefcase build() {
            // Returns a new instance and leaves the source untouched. For example,
            // toBuilder().rev("2").build() keeps id, type and attrs but has rev "2".
            return create(id, rev, ownerId, type, hidden, timestamp, attrs);
        }
    }
}
