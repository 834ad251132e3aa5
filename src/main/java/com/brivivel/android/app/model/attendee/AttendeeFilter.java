/*
 * Holds the filters applied to the attendee list as an immutable value: tag ids plus four
 * social-network switches. Each change returns a new instance through toBuilder or the with
 * methods. Emptiness is judged by equality with the default built from builder().
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonDeserialize(builder = $$AutoValue_AttendeeFilter.Builder.class)
@AutoValue
public abstract class AttendeeFilter implements Parcelable {

    public abstract List<String> tags();

    public abstract boolean twitter();

    public abstract boolean facebook();

    public abstract boolean linkedin();

    public abstract boolean chatter();

    public abstract AttendeeFilter withTwitter(boolean twitter);

    public abstract AttendeeFilter withFacebook(boolean facebook);

    public abstract AttendeeFilter withLinkedin(boolean linkedin);

    public abstract AttendeeFilter withChatter(boolean chatter);

    abstract Builder toBuilder();

    /**
     * Gives every property a default, so build() succeeds even when the caller sets nothing.
     * empty() and fromSingleTag rely on these defaults.
     */
    public static Builder builder() {
        return new $$AutoValue_AttendeeFilter.Builder()
                .twitter(false)
                .facebook(false)
                .linkedin(false)
                .chatter(false)
                .tags(Collections.emptyList());
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder tags(List<String> val);

        public abstract Builder twitter(boolean val);

        public abstract Builder facebook(boolean val);

        public abstract Builder linkedin(boolean val);

        public abstract Builder chatter(boolean val);

        public abstract AttendeeFilter build();
    }

    public static AttendeeFilter fromSingleTag(String tag) {
        return AttendeeFilter.builder().tags(Collections.singletonList(tag)).build();
    }

    /**
     * Copies the tags before adding, so the current instance is unchanged. A tag that is already
     * present is appended a second time.
     */
    public AttendeeFilter withTagId(String tagId) {
        List<String> tags = new ArrayList<>(tags());
        tags.add(tagId);
        return toBuilder().tags(tags).build();
    }

    /**
     * Removes only the first occurrence, so tags [a, a] become [a]. An absent tag leaves the list
     * as it was.
     */
    public AttendeeFilter withoutTagId(String tagId) {
        List<String> tags = new ArrayList<>(tags());
        tags.remove(tagId);
        return toBuilder().tags(tags).build();
    }

    /**
     * Compares by value with the default: no tags and all four switches off.
     */
    public boolean isEmpty() {
        return empty().equals(this);
    }

    public static AttendeeFilter empty() {
        return builder().build();
    }

    /**
     * Counts each tag plus one per switch that is on. For example, tags [x, y] with twitter on
     * give 3, and a duplicated tag counts twice.
     */
    public int appliedFiltersCount() {
        int result = tags().size();
        if (twitter())  ++result;
        if (linkedin()) ++result;
        if (facebook()) ++result;
        if (chatter())  ++result;

        return result;
    }

    public AttendeeFilter clear() {
        return empty();
    }
}
